/*
 * Shows a camera's alarm messages in pages of 20. getCount reports only the first shown items, and
 * loadMore widens that window until the whole list is shown. Each row shows the camera name, event
 * and time, and requests its picture only once. The bean is marked in pictures before the request;
 * PicIoIns then looks up the picture address, the bitmap is downloaded, and the list is redrawn.
 */
package vstc.SZSYS.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vstc.SZSYS.bean.results.MsgCenterDeatilsBean;
import vstc.SZSYS.client.R;
import vstc.SZSYS.net.okhttp.OkHttpHelper;
import vstc.SZSYS.receiver.MessageHelper;
import vstc.SZSYS.rx.RxCallBack;
import vstc.SZSYS.utils.msg.PicIoIns;

/**
 * Rows of a message list, one page at a time: camera name, event, time and picture.
 */
public class RecentlyLogAdapter extends BaseAdapter {
    /** The tfcard prefix of D1 pictures, which PicIoIns.getD1Pic resolves. */
    public static String Db1Pic = "D1_";
    /**
     * Page size: a list of 45 messages is shown as 20, then 40, then 45.
     */
    private static final int PAGE = 20;
    private final Context context;
    /**
     * A key with a null value means the picture was requested but has not arrived, or the request
     * failed, and it is not requested again. MsgCenterDeatilsBean does not override equals, so
     * entries match by object identity.
     */
    private final Map<MsgCenterDeatilsBean, Bitmap> pictures = new HashMap<>();
    private List<MsgCenterDeatilsBean> data = new ArrayList<>();
    /**
     * The number of items getCount reports; it never exceeds data.size().
     */
    private int shown;

    public RecentlyLogAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MsgCenterDeatilsBean> data) {
        this.data = data;
        // Resets to the first page; an empty list gives 0, and a list of 7 gives 7. The list is
        // kept by reference, not copied.
        shown = Math.min(PAGE, data.size());
        notifyDataSetChanged();
    }

    /**
     * Shows the next page, if any.
     */
    public void loadMore() {
        // Once every item is shown this does nothing, so repeated load-more calls at the end of
        // the list cause no redraw.
        if (shown < data.size()) {
            shown = Math.min(shown + PAGE, data.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return shown;
    }

    @Override
    public MsgCenterDeatilsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_log, parent, false);
        }
        final MsgCenterDeatilsBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(MessageHelper.getDeviceNameForUid(context, bean.getUid()));
        ((TextView) convertView.findViewById(R.id.tv_event)).setText(bean.getEvent() + "  " + bean.getTime());
        ((ImageView) convertView.findViewById(R.id.iv_pic)).setImageBitmap(pictures.get(bean));
        // Any key, even one with a null value, means a request was already made for this bean.
        if (pictures.containsKey(bean)) {
            return convertView;
        }
        RxCallBack<String> callBack = new RxCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                OkHttpHelper.L().runGetBitmap(url, new RxCallBack<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // The bitmap replaces the null marker, and the redraw shows it through the
                        // lookup in getView.
                        pictures.put(bean, bitmap);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        };
        // Marked before the request so that redraws happening before the answer arrives do not
        // start the request again.
        pictures.put(bean, null);
        // A D1 picture is recognised by its tfcard prefix; otherwise a non-empty file id is
        // needed. A message with neither gets no picture, and because it is already marked, it is
        // not checked again.
        if (bean.getTfcard() != null && bean.getTfcard().startsWith(Db1Pic)) {
            PicIoIns.getD1Pic(bean, callBack);
        } else if (bean.getFileid() != null && bean.getFileid().length() > 0) {
            PicIoIns.getD005Pic(bean, callBack);
        }
        return convertView;
    }
}
