/*
 * Runs one job per (uid, date) mark. It posts the mark with the user id and the current auth key
 * to the message-log endpoint, parses the JSON array of messages, and writes them into the shared
 * MsgDbHelper. Whatever the outcome, it calls the listener once with the mark's uid, so a caller
 * can count finished marks.
 */
package vstc.SZSYS.mvp.thread;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import vstc.SZSYS.bean.results.MsgCenterDeatilsBean;
import vstc.SZSYS.bean.results.MsgMarkBean;
import vstc.SZSYS.data.LoginData;
import vstc.SZSYS.mvp.helper.MsgDbHelper;
import vstc.SZSYS.net.okhttp.HttpConstants;
import vstc.SZSYS.net.okhttp.OkHttpHelper;
import vstc.SZSYS.rx.HttpCallBack;
import vstc.SZSYS.rx.JsonBean;
import vstc.SZSYS.rx.RxOnFinishListenner;
import vstc.SZSYS.utils.LogTools;
import vstc.SZSYS.utils.msg.MsgDataIns;

/**
 * Fetches the messages of one mark, stores them, then calls onFinish, also when the fetch failed
 * (a failed fetch stores nothing).
 */
public class LogRunable implements Runnable {
    private final MsgMarkBean mark;
    private final MsgDbHelper msgDbHelper;
    private final String userid;
    private final RxOnFinishListenner<String> listenner;

    public LogRunable(Context context, MsgMarkBean mark, MsgDbHelper msgDbHelper, String userid, RxOnFinishListenner<String> listenner) {
        this.mark = mark;
        this.msgDbHelper = msgDbHelper;
        this.userid = userid;
        this.listenner = listenner;
    }

    @Override
    public void run() {
        JsonObject request = new JsonObject();
        request.addProperty("userid", userid);
        request.addProperty("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
        request.addProperty("uid", mark.getUid());
        request.addProperty("date", mark.getDate());
        // run only sends the request and returns at once, and the answer arrives later on the main
        // thread. The listener therefore fires after run has ended, not at its end.
        OkHttpHelper.L().runPost(HttpConstants.MSG_LOG, request.toString(), new HttpCallBack() {
            @Override
            public void onFinish(JsonBean result) {
                try {
                    // The TypeToken keeps the List element type, which erasure would otherwise
                    // lose, so that Gson builds MsgCenterDeatilsBean items.
                    List<MsgCenterDeatilsBean> list = new Gson().fromJson(result.getJson(), new TypeToken<List<MsgCenterDeatilsBean>>() {
                    }.getType());
                    // Messages already stored for the same uid, date, time and event are replaced,
                    // not duplicated.
                    msgDbHelper.insert(list);
                    MsgDataIns.L().addResult(list.size());
                } catch (RuntimeException e) {
                    LogTools.e("log of " + mark.getUid() + " " + mark.getDate() + " not stored: " + e);
                }
                // This call sits outside the try, so the listener runs whether or not the store
                // succeeded.
                listenner.onFinish(mark.getUid());
            }

            @Override
            public void onError(JsonBean result) {
                LogTools.e("log of " + mark.getUid() + " " + mark.getDate() + " failed: " + result.getJson());
                listenner.onFinish(mark.getUid());
            }
        });
    }
}
