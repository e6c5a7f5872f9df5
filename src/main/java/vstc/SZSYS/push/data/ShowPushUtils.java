/*
 * Turns a push's JSON into an AlarmAffiar and opens LockAlarmActivity with it. The raw JSON and
 * the push type and status go along as extras.
 */
package vstc.SZSYS.push.data;

import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vstc.SZSYS.bean.affair.AlarmAffiar;
import vstc.SZSYS.push.LockAlarmActivity;
import vstc.SZSYS.receiver.MessageHelper;
import vstc.SZSYS.utils.LogTools;
import vstc.SZSYS.widgets.recordsliderview.utils.JSONUtils;

public class ShowPushUtils {
    private static final ShowPushUtils ins = new ShowPushUtils();

    public static ShowPushUtils getIns() {
        return ins;
    }

    /**
     * Opens the alarm screen for the push JSON in content (time in seconds); false when it names no
     * camera.
     */
    public boolean showPushMsg(Context context, int pushType, int pushStatus, String content, String title) {
        String uid = JSONUtils.getString(content, "uid");
        LogTools.debug("push", "show " + title + ": " + content);
        // An empty uid ends the method here, before any time parsing or activity start.
        if (uid.length() == 0) {
            return false;
        }
        // The push time is read in seconds and multiplied by 1000 for Date, so "60" becomes 60000
        // ms. It is formatted in the phone's default time zone. A time that is not a whole number
        // makes parseLong throw out of this method.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(Long.parseLong(JSONUtils.getString(content, "time")) * 1000));
        // The device name is looked up from the uid.
        AlarmAffiar alarm = new AlarmAffiar(MessageHelper.getDeviceNameForUid(context, uid), "", uid, "",
                JSONUtils.getString(content, "event"), date);
        Intent intent = new Intent(context, LockAlarmActivity.class);
        // The new-task flag is needed to start an activity from a context that is not an activity,
        // such as a receiver or service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("alarm", alarm);
        intent.putExtra("pushType", pushType);
        intent.putExtra("pushStatus", pushStatus);
        intent.putExtra("customContent", content);
        // tfcard is passed on as its own extra, besides the full JSON in customContent.
        intent.putExtra("tfcard", JSONUtils.getString(content, "tfcard"));
        context.startActivity(intent);
        return true;
    }
}
