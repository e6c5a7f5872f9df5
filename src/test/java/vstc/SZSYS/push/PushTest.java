/*
 * Robolectric tests for the push path. MyFirebaseMessagingService turns a data message into a
 * notification. PushCallbackActivity, opened from that notification's intent or from Xiaomi or
 * Huawei extras, decides whether to start LockAlarmActivity. receive() feeds one message through
 * handleIntent. open() builds the callback screen and returns what it started. The tests expect
 * pushType 1 for Xiaomi, 2 for Huawei and 3 for Firebase.
 */
package vstc.SZSYS.push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vstc.SZSYS.CloudSupport;
import vstc.SZSYS.bean.affair.AlarmAffiar;
import vstc.SZSYS.permissions.utils.NotificationHelper;
import vstc.SZSYS.widgets.recordsliderview.utils.JSONUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The payload as the callback screen reads it: time in seconds, uid, event, dz and tfcard.
     */
    private static final String JSON = "{\"time\":\"1765900000\",\"uid\":\"VSTA100001AAAAA\",\"event\":\"motion\",\"dz\":\"1\",\"tfcard\":\"0\"}";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call creates a fresh service, but notifications pile up in the shared
     * NotificationManager shadow. A second call in the same test therefore returns two, with the
     * newest at index 1.
     */
    private List<Notification> receive(String uid) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The sent time is in milliseconds: 1765900000123 ms is expected to appear as time
        // 1765900000, in whole seconds, in the tap intent's JSON.
        service.handleIntent(new Intent().putExtra("google.sent_time", 1765900000123L)
                .putExtra("gcm.notification.title", "Front door").putExtra("event", "motion").putExtra("uid", uid)
                .putExtra("type", "1").putExtra("dz", "1").putExtra("tfcard", "D1_door01").putExtra("cover", "c.png"));
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private Intent open(Intent tap) {
        Activity callback = Robolectric.buildActivity(PushCallbackActivity.class, tap).setup().get();
        // The callback screen's theme must be translucent.
        assertTrue(callback.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The screen must finish exactly when it starts nothing, and it must stay open when it
        // starts an activity.
        assertEquals(started == null, callback.isFinishing());
        return started;
    }

    @Test
    public void firebasePushBecomesANotificationOnItsChannel() {
        Notification notification = receive("VSTA100001AAAAA").get(0);
        // At the default target SDK, the push goes on CHANNEL_HIGH, and that channel must exist
        // with high importance.
        assertEquals(NotificationHelper.CHANNEL_HIGH, notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager.class)
                .getNotificationChannel(NotificationHelper.CHANNEL_HIGH).getImportance());
        assertEquals("Front door", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("motion", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap intent carries the pushed fields as JSON under contentGoogle, including tfcard
        // and cover.
        String json = shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("contentGoogle");
        assertEquals("1765900000", JSONUtils.getString(json, "time"));
        assertEquals("D1_door01", JSONUtils.getString(json, "tfcard"));
        assertEquals("c.png", JSONUtils.getString(json, "cover"));

        // Lowering targetSdkVersion to 25 changes the shared ApplicationInfo for the rest of this
        // test, and the next notification is expected on CHANNEL_DEFAULT.
        app.getApplicationInfo().targetSdkVersion = 25;
        assertEquals(NotificationHelper.CHANNEL_DEFAULT, receive("VSTA100002BBBBB").get(1).getChannelId());
    }

    @Test
    public void tappedNotificationOpensTheAlarmWithTheCameraName() {
        // The camera name registered for the uid is expected to become the alarm's linkname in
        // place of the notification title.
        CloudSupport.addCamera("Front door cam", "VSTA100001AAAAA");
        Intent tap = shadowOf(receive("VSTA100001AAAAA").get(0).contentIntent).getSavedIntent();
        Intent alarm = open(tap);
        assertEquals(LockAlarmActivity.class.getName(), alarm.getComponent().getClassName());
        AlarmAffiar affair = (AlarmAffiar) alarm.getSerializableExtra("alarm");
        assertEquals("Front door cam", affair.getLinkname());
        // The date is the push time of 1765900000 s formatted in the default time zone, so the
        // expected value is built the same way instead of being hard-coded.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(1765900000000L)), affair.getDate());
        assertEquals(3, alarm.getIntExtra("pushType", 0));
        assertEquals(1, alarm.getIntExtra("pushStatus", 0));
        assertEquals("D1_door01", alarm.getStringExtra("tfcard"));
    }

    @Test
    public void pushesSwitchedOffOrWithoutUidEndTheCallbackScreen() {
        // With the startPush preference "open" set to false, even a valid payload starts nothing.
        // With it set to true, a payload without a uid still starts nothing. commit() writes at
        // once, so the next open() already sees the value.
        app.getSharedPreferences("startPush", 0).edit().putBoolean("open", false).commit();
        assertNull(open(new Intent().putExtra("contentGoogle", JSON)));
        app.getSharedPreferences("startPush", 0).edit().putBoolean("open", true).commit();
        assertNull(open(new Intent().putExtra("contentGoogle", "{\"event\":\"motion\"}")));
    }

    @Test
    public void xiaomiAndHuaweiPushesTakeTheirBranches() {
        MiPushMessage message = new MiPushMessage();
        message.setContent(JSON);
        message.setTitle("mi");
        // A MiPushMessage under key_message takes the Xiaomi branch, and plain content takes the
        // Huawei branch, which passes the JSON on as customContent.
        assertEquals(1, open(new Intent().putExtra("key_message", message)).getIntExtra("pushType", 0));
        Intent huawei = open(new Intent().putExtra("content", JSON));
        assertEquals(2, huawei.getIntExtra("pushType", 0));
        assertTrue(huawei.getStringExtra("customContent").contains("VSTA100001AAAAA"));
    }
}
