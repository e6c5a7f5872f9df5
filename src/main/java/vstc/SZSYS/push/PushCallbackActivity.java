/*
 * Trampoline screen opened from a push notification. It takes the content from one of three
 * extras, checked in order: a "content" string, a MiPushMessage under "key_message", or the
 * "contentGoogle" string set by MyFirebaseMessagingService. For the first non-empty one it reads
 * "type", "event" and "dz" from the JSON and asks PushConsoleManager whether to show the push. If
 * so, it hands the content to ShowPushUtils.showPushMsg with channel code 2, 1 or 3. The screen
 * closes itself through ActivityManagerUtils when either step declines or when any exception is
 * thrown.
 */
package vstc.SZSYS.push;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import org.json.JSONObject;

import vstc.SZSYS.BaseActivity2;
import vstc.SZSYS.BaseApplication;
import vstc.SZSYS.client.R;
import vstc.SZSYS.push.console.PushConsoleManager;
import vstc.SZSYS.push.data.ShowPushUtils;
import vstc.SZSYS.utils.LogTools;
import vstc.SZSYS.widgets.recordsliderview.utils.JSONUtils;


public class PushCallbackActivity extends BaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushtcallback);
        // Registering with ActivityManagerUtils is what lets its finishActivity close this screen
        // below.
        ActivityManagerUtils.getInstance().addActivity(this);
        BaseApplication.getInstance().addActivity(this);
        try {
            MiPushMessage messageMi = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            String messageHua = getIntent().getStringExtra("content");
            String messageGoogle = getIntent().getStringExtra("contentGoogle");

            LogTools.debug("push", "push callback messageMi=" + messageMi + ", messageHua=" + messageHua + ", messageGoogle=" + messageGoogle);

            //以下消息发起Activity启动程序，根据情况判断是否需要发起Activity
            if (messageHua != null && messageHua.length() != 0) {
                LogTools.debug("push", "hua receive data notification content : " + messageHua);
                String type = JSONUtils.getString(messageHua, "type");
                String event = JSONUtils.getString(messageHua, "event");
                String dz = JSONUtils.getString(messageHua, "dz");
                boolean bRet = PushConsoleManager.getInstance().choiceShow(PushCallbackActivity.this, 2, event, dz, type);
                if (bRet) {
                    LogTools.debug("push", "push 1");
                    // When showPushMsg returns true the screen stays open; when it returns false
                    // nothing else handles the push, so the screen closes.
                    if (!ShowPushUtils.getIns().showPushMsg(this, 2, 1, messageHua, "ExampleUser01")) {
                        LogTools.debug("push", "push 1");
                        ActivityManagerUtils.getInstance().finishActivity(PushCallbackActivity.this);
                    }
                } else {
                    ActivityManagerUtils.getInstance().finishActivity(PushCallbackActivity.this);
                }
            } else if (messageMi != null && messageMi.getContent() != null && messageMi.getContent().length() != 0) {
                LogTools.debug("push", "mi receive data notification content : " + messageMi.getContent());
                String type = JSONUtils.getString(messageMi.getContent(), "type");
                String event = JSONUtils.getString(messageMi.getContent(), "event");
                String dz = JSONUtils.getString(messageMi.getContent(), "dz");
                boolean bRet = PushConsoleManager.getInstance().choiceShow(PushCallbackActivity.this, 1, event, dz, type);
                if (bRet) {
                    // The push channel here passes the message's own title rather than a fixed
                    // string.
                    if (!ShowPushUtils.getIns().showPushMsg(this, 1, 1, messageMi.getContent(), messageMi.getTitle())) {
                        ActivityManagerUtils.getInstance().finishActivity(PushCallbackActivity.this);
                    }
                } else {
                    ActivityManagerUtils.getInstance().finishActivity(PushCallbackActivity.this);
                }
            } else if (messageGoogle != null && messageGoogle.length() != 0) {
                LogTools.debug("push", "google push click notification content : " + messageGoogle);
                String type = JSONUtils.getString(messageGoogle, "type");
                String event = JSONUtils.getString(messageGoogle, "event");
                String dz = JSONUtils.getString(messageGoogle, "dz");
                // checkRunforGoogle only changes the fourth argument of showPushMsg, 0 when it
                // returns true and 1 otherwise; both branches are otherwise the same.
                if (PushConsoleManager.getInstance().checkRunforGoogle(this)) {
                    boolean bRet = PushConsoleManager.getInstance().choiceShowGorGoogle(this, 3, event, dz, type);
                    if (bRet) {
                        if (!ShowPushUtils.getIns().showPushMsg(this, 3, 0, messageGoogle, "eye")) {
                            ActivityManagerUtils.getInstance().finishActivity(PushCallbackActivity.this);
                        }
                    } else {
                        ActivityManagerUtils.getInstance().finishActivity(PushCallbackActivity.this);
                    }
                } else {
                    boolean bRet = PushConsoleManager.getInstance().choiceShowGorGoogle(this, 3, event, dz, type);
                    if (bRet) {
                        if (!ShowPushUtils.getIns().showPushMsg(this, 3, 1,messageGoogle, "eye")) {
                            ActivityManagerUtils.getInstance().finishActivity(PushCallbackActivity.this);
                        }
                    } else {
                        ActivityManagerUtils.getInstance().finishActivity(PushCallbackActivity.this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ActivityManagerUtils.getInstance().finishActivity(PushCallbackActivity.this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Compares the package of the top activity in the most recent task with this app's package. An
     * empty task list makes get(0) throw.
     */
    private static boolean AppisRunningTop(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appTask = mActivityManager.getRunningTasks(1);
        String runningActivity = appTask.get(0).topActivity.getPackageName();
        String activityName = context.getPackageName();
        return (runningActivity != null && runningActivity.equals(activityName));
    }
    /**
     * Returns true while the keyguard restricts input, that is, while the lock screen is showing.
     */
    private static boolean getScreenState(Context context) {
        boolean screenState = false;
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km.inKeyguardRestrictedInputMode()) {
            screenState = true;
        }
        return screenState;
    }

    /**
     * Both "uid" and "imgurl" must be present in the content JSON; if either is missing, getString
     * throws, the error is printed and no activity starts. FLAG_ACTIVITY_NEW_TASK is set because
     * ctx may not be an activity.
     */
    private static void startD1(Context ctx, String content, String time, String event, String alert) {
        String uid;
        String imgurl;

        try {
            JSONObject jsonObject = new JSONObject(content);
            uid = jsonObject.getString("uid");
            imgurl = jsonObject.getString("imgurl");

            Intent intent = new Intent(ctx, TakePicDoorBellPushActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("time", time);
            intent.putExtra("imgurl", imgurl);
            intent.putExtra("event", event);
            intent.putExtra("uid", uid);
            intent.putExtra("alert", alert);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
