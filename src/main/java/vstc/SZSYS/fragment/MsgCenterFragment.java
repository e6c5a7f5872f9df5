/*
 * Runs the alarm message screen. onRefresh asks the cloud for the marks, stores them in MsgDataIns
 * and hands MsgThreadPool the store to fill, with progressCallBack reporting progress. Values up
 * to 100 move the progress bar; larger values end loading and call showLists. showLists groups the
 * stored messages that pass the filter under the first three distinct dates and gives each date
 * one of three paged lists. goFiltrate changes the filter and lists the messages again. Callbacks
 * return early when headView is null.
 */
package vstc.SZSYS.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import vstc.SZSYS.adapter.RecentlyLogAdapter;
import vstc.SZSYS.bean.results.MsgCenterDeatilsBean;
import vstc.SZSYS.bean.results.MsgMarkBean;
import vstc.SZSYS.client.R;
import vstc.SZSYS.data.LoginData;
import vstc.SZSYS.mvp.helper.MsgDbHelper;
import vstc.SZSYS.mvp.helper.MsgFireareHelper;
import vstc.SZSYS.net.okhttp.HttpConstants;
import vstc.SZSYS.net.okhttp.OkHttpHelper;
import vstc.SZSYS.receiver.MessageHelper;
import vstc.SZSYS.rx.HttpCallBack;
import vstc.SZSYS.rx.JsonBean;
import vstc.SZSYS.rx.RxCallBack;
import vstc.SZSYS.utils.LogTools;
import vstc.SZSYS.utils.MySharedPreferenceUtil;
import vstc.SZSYS.utils.ThreadUtils;
import vstc.SZSYS.utils.msg.MsgDataIns;
import vstc.SZSYS.utils.msg.MsgThreadPool;
import vstc.SZSYS.widgets.LoadMoreListView;

/**
 * The alarm messages: loads them from the cloud into the store with its progress shown, then
 * lists the three most recent days that have messages. A pull refreshes only when the list last
 * touched is at its top.
 */
public class MsgCenterFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshLayout.OnChildScrollUpCallback, View.OnTouchListener {
    /** The signed-in user's id. */
    public static String userid = "";

    RelativeLayout rlNodata;
    ProgressBar pbProgrssbar;
    TextView tvLoadProgress;
    LinearLayout headView;
    RelativeLayout alarmEmpty;
    TextView tvRecently1;
    LoadMoreListView elvListview1;
    LinearLayout llRecently1;
    TextView tvRecently2;
    LoadMoreListView elvListview2;
    LinearLayout llRecently2;
    TextView tvRecently3;
    LoadMoreListView elvListview3;
    LinearLayout llRecently3;
    LinearLayout llListContent;
    LinearLayout llAll;
    SwipeRefreshLayout srl;
    ImageView ivRecently1;
    LinearLayout llRecentlySelect1;
    ImageView ivRecently2;
    LinearLayout llRecentlySelect2;
    ImageView ivRecently3;
    LinearLayout llRecentlySelect3;

    private Unbinder unbinder;
    private MsgDbHelper msgDbHelper;
    /**
     * The same index in dayViews, sections, lists and adapters belongs to the same day section,
     * numbered 0 to 2; the arrays are built in onCreateView.
     */
    private TextView[] dayViews;
    private LinearLayout[] sections;
    private LoadMoreListView[] lists;
    private final RecentlyLogAdapter[] adapters = new RecentlyLogAdapter[3];
    /**
     * The list the user last touched; the pull-to-refresh check asks only this list whether it can
     * still scroll up. It starts as the first list, so the check has a view before any touch.
     */
    private View touchedList;

    /**
     * Progress of MsgThreadPool: 1..100 while loading, 200 all loaded, 20000 nothing new, 10000
     * no marks.
     */
    private final RxCallBack<Integer> progressCallBack = new RxCallBack<Integer>() {
        @Override
        public void onSuccess(final Integer value) {
            // The value is passed to the main thread before any view is changed, because views may
            // only be changed on that thread.
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(value);
                }
            });
        }

        @Override
        public void onFailed(int code, String msg) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        msgDbHelper = new MsgDbHelper(getActivity());
        dayViews = new TextView[]{tvRecently1, tvRecently2, tvRecently3};
        sections = new LinearLayout[]{llRecently1, llRecently2, llRecently3};
        lists = new LoadMoreListView[]{elvListview1, elvListview2, elvListview3};
        // Each listener keeps a reference to its own final adapter, so reaching the end of a list
        // pages only that list's adapter.
        for (int i = 0; i < 3; i++) {
            final RecentlyLogAdapter adapter = new RecentlyLogAdapter(getActivity());
            adapters[i] = adapter;
            lists[i].setAdapter(adapter);
            // Every list reports its touches to onTouch, which records the list as touchedList.
            lists[i].setOnTouchListener(this);
            lists[i].setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    adapter.loadMore();
                }
            });
        }
        touchedList = elvListview1;
        srl.setOnRefreshListener(this);
        srl.setOnChildScrollUpCallback(this);
        // Loading starts as soon as the view is built, with the progress header shown.
        onRefresh();
        return view;
    }

    /**
     * Fetches the marks, then the messages of the marks not yet stored.
     */
    @Override
    public void onRefresh() {
        // Resets the header to 0% for a new load.
        headView.setVisibility(View.VISIBLE);
        pbProgrssbar.setProgress(0);
        tvLoadProgress.setText("0%");
        // The body is JSON text holding the userid and authkey statics, which the launcher fills
        // from saved preferences; both are empty strings if nothing was saved.
        JsonObject request = new JsonObject();
        request.addProperty("userid", userid);
        request.addProperty("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
        OkHttpHelper.L().runPost(HttpConstants.MSG_MARKS, request.toString(), new HttpCallBack() {
            @Override
            public void onFinish(JsonBean result) {
                // The answer can arrive after the view is gone, and touching views at that point
                // would fail.
                if (headView == null) {
                    return;
                }
                // The answer is read as a JSON array of marks, which is stored on MsgDataIns
                // before addToPool is called.
                List<MsgMarkBean> marks = new Gson().fromJson(result.getJson(), new TypeToken<List<MsgMarkBean>>() {
                }.getType());
                MsgDataIns.L().setMsgmarkbeanList(marks);
                MsgThreadPool.L().addToPool(getActivity(), msgDbHelper, userid, progressCallBack);
            }

            @Override
            public void onError(JsonBean result) {
                // Nothing new is fetched; whatever the store already holds is listed, which also
                // hides the header and stops the refresh spinner.
                LogTools.e("marks failed: " + result.getJson());
                if (headView != null) {
                    showLists(msgDbHelper.queryAll());
                }
            }
        });
    }

    private void showProgress(int value) {
        if (headView == null) {
            return;
        }
        // Values of 100 or less only move the bar; for example, 37 shows 37%.
        if (value <= 100) {
            pbProgrssbar.setProgress(value);
            tvLoadProgress.setText(value + "%");
            return;
        }
        // Only 200, a complete load, is remembered for this user, under the userid followed by
        // _isdoneformsg.
        if (value == 200) {
            MySharedPreferenceUtil.putBoolean(getActivity(), userid + "_isdoneformsg", true);
        }
        // 10000 shows an empty list without reading the store; 200, 20000 and any other value
        // above 100 list the stored messages.
        showLists(value == 10000 ? new ArrayList<MsgCenterDeatilsBean>() : msgDbHelper.queryAll());
    }

    /**
     * Ends the progress and lists the chosen messages of the three most recent days among all.
     */
    private void showLists(List<MsgCenterDeatilsBean> all) {
        headView.setVisibility(View.GONE);
        srl.setRefreshing(false);
        MsgFireareHelper filter = MsgFireareHelper.getHelper(getActivity());
        List<String> days = new ArrayList<>();
        List<List<MsgCenterDeatilsBean>> rows = new ArrayList<>();
        // Walks the messages in the store's order; messages the filter rejects are skipped before
        // they can claim a day.
        for (MsgCenterDeatilsBean bean : all) {
            if (!filter.isChosen(bean)) {
                continue;
            }
            if (!days.contains(bean.getDate())) {
                // A fourth new date stops the walk, which also drops any later messages of the
                // first three dates. For example, dates A, A, B, C, D, A give days A, B and C with
                // rows [A, A], [B] and [C], and the last A is never reached.
                if (days.size() == 3) {
                    break;
                }
                days.add(bean.getDate());
                rows.add(new ArrayList<MsgCenterDeatilsBean>());
            }
            // indexOf finds the row of a date seen earlier, or of the one just added.
            rows.get(days.indexOf(bean.getDate())).add(bean);
        }
        // Unused sections are hidden and their adapters emptied, so no rows from an earlier
        // listing remain.
        for (int i = 0; i < 3; i++) {
            boolean has = i < days.size();
            sections[i].setVisibility(has ? View.VISIBLE : View.GONE);
            dayViews[i].setText(has ? days.get(i) : "");
            adapters[i].setData(has ? rows.get(i) : new ArrayList<MsgCenterDeatilsBean>());
        }
        // With no day to show, both empty views appear and the list area is hidden.
        rlNodata.setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
        alarmEmpty.setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
        llListContent.setVisibility(days.isEmpty() ? View.GONE : View.VISIBLE);
        // The show flag is computed from all the messages before filtering, so it is true while
        // any message exists, even if the filter hides every one of them.
        getActivity().sendBroadcast(new Intent(MessAgeFragment.FILTRATE_RECIVER_ACTION).putExtra("show", !all.isEmpty()));
    }

    public void onViewClicked(View view) {
        // The date text, arrow and row of a day section all toggle the same section.
        switch (view.getId()) {
            case R.id.tv_recently_1:
            case R.id.iv_recently_1:
            case R.id.ll_recently_select_1:
                toggle(0);
                break;
            case R.id.tv_recently_2:
            case R.id.iv_recently_2:
            case R.id.ll_recently_select_2:
                toggle(1);
                break;
            case R.id.tv_recently_3:
            case R.id.iv_recently_3:
            case R.id.ll_recently_select_3:
                toggle(2);
                break;
        }
    }

    /**
     * Opens or closes a day. An open day shares the room left under the headers with the other
     * open ones, so every header stays on screen and an open list scrolls within its share.
     */
    private void toggle(int section) {
        // The open state is read from the list's visibility, so the first click on a hidden list
        // opens it.
        boolean open = lists[section].getVisibility() != View.VISIBLE;
        lists[section].setVisibility(open ? View.VISIBLE : View.GONE);
        // An open section gets height 0 and weight 1, so open sections share the spare height
        // equally; a closed one wraps its content with weight 0, leaving only its header. With two
        // sections open, each gets half of the space left below the headers.
        sections[section].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                open ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT, open ? 1 : 0));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        touchedList = view;
        // Returning false leaves the event to the list, so it still scrolls normally.
        return false;
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // A refresh is blocked only while the last touched list is on screen and can still scroll
        // toward its top; a hidden or collapsed list never blocks the pull.
        return touchedList.isShown() && touchedList.canScrollVertically(-1);
    }

    /**
     * Lets the user choose the alarm types and cameras of the stored messages to list.
     */
    public void goFiltrate() {
        final MsgFireareHelper helper = MsgFireareHelper.getHelper(getActivity());
        final List<String> dzs = new ArrayList<>();
        final List<String> uids = new ArrayList<>();
        // Distinct alarm types and camera uids are collected in first-seen order from every stored
        // message, not only from those currently listed.
        for (MsgCenterDeatilsBean bean : msgDbHelper.queryAll()) {
            if (!dzs.contains(bean.getDz())) {
                dzs.add(bean.getDz());
            }
            if (!uids.contains(bean.getUid())) {
                uids.add(bean.getUid());
            }
        }
        // Alarm types come first, then cameras. With 2 types and 3 cameras, items 0 and 1 are
        // types and items 2 to 4 are cameras, item 3 being uids.get(1).
        String[] items = new String[dzs.size() + uids.size()];
        final boolean[] checked = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            boolean dz = i < dzs.size();
            String value = dz ? dzs.get(i) : uids.get(i - dzs.size());
            items[i] = dz ? getString(R.string.msg_filtrate_dz, value) : MessageHelper.getDeviceNameForUid(getActivity(), value);
            // Each box starts from the choice already saved for that key and value.
            checked[i] = helper.isChosen(dz ? MsgFireareHelper.KEY_DZ : MsgFireareHelper.KEY_CAMERA, value);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.msg_filtrate)
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // checked mirrors the dialog's boxes and is read only by the OK button;
                        // Cancel saves nothing.
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Set<String> chosenDz = new HashSet<>();
                        Set<String> chosenCameras = new HashSet<>();
                        for (int i = 0; i < dzs.size() + uids.size(); i++) {
                            if (checked[i]) {
                                if (i < dzs.size()) {
                                    chosenDz.add(dzs.get(i));
                                } else {
                                    chosenCameras.add(uids.get(i - dzs.size()));
                                }
                            }
                        }
                        helper.setChosen(MsgFireareHelper.KEY_DZ, chosenDz, dzs.size());
                        helper.setChosen(MsgFireareHelper.KEY_CAMERA, chosenCameras, uids.size());
                        // The dialog can outlive the view; the choice is still saved, but listing
                        // again is skipped when the view is gone.
                        if (headView != null) {
                            showLists(msgDbHelper.queryAll());
                        }
                    }
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Closes the store opened in onCreateView; a new one is opened when the view is created
        // again.
        msgDbHelper.close();
    }
}
