/*
 * Robolectric tests for MessageHelper, which builds the app's MNotification objects and finds a
 * camera's name by its uid.
 */
package vstc.SZSYS.receiver;

import android.app.Application;
import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vstc.SZSYS.CloudSupport;
import vstc.SZSYS.activity.BSplashActivity;
import vstc.SZSYS.bean.results.PushBean;
import vstc.SZSYS.client.R;
import vstc.SZSYS.utilss.MNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void offlineNotificationOpensTheLauncher() {
        MNotification notification = MessageHelper.getMNotification(app);
        assertEquals("SZSYS: you are offline", notification.tickerText.toString());
        // The mask checks only the auto-cancel bit, so other flags may also be set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(Notification.DEFAULT_ALL, notification.defaults);
        assertEquals("SampleUser01", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.message_notify_other_login), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the offline notice is expected to open BSplashActivity.
        assertEquals(BSplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushNotificationTellsTheCameraAndTheAlert() {
        MNotification notification = MessageHelper.getMNotification(app, new PushBean("VSTA100001AAAAA", "Motion detected"));
        // The ticker joins the uid and the alert text with a single space.
        assertEquals("VSTA100001AAAAA Motion detected", notification.tickerText.toString());
        assertEquals(R.drawable.eye4, notification.icon);
        // Of the defaults, only the lights bit is required here.
        assertNotEquals(0, notification.defaults & Notification.DEFAULT_LIGHTS);
    }

    @Test
    public void deviceNameComesFromTheCameraTable() {
        CloudSupport.addCamera("Garden", "VSTA100001AAAAA");
        CloudSupport.addCamera("Porch", "VSTA100002BBBBB");
        // The lookup matches the exact uid, whatever order the cameras were added in. An unknown
        // uid, or an empty one, falls back to the same fixed name.
        assertEquals("Porch", MessageHelper.getDeviceNameForUid(app, "VSTA100002BBBBB"));
        assertEquals("Garden", MessageHelper.getDeviceNameForUid(app, "VSTA100001AAAAA"));
        assertEquals("您的摄像机设备", MessageHelper.getDeviceNameForUid(app, "VSTA100003CCCCC"));
        assertEquals("您的摄像机设备", MessageHelper.getDeviceNameForUid(app, ""));
    }
}
