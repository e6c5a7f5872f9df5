/*
 * Builds and posts a notification that opens the given intent when tapped. Both public methods
 * share show and differ only in channel id and importance. The notification id comes from the
 * message text, so reposting the same JSON replaces the earlier notification instead of adding
 * one.
 */
package vstc.SZSYS.permissions.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import vstc.SZSYS.client.R;
import vstc.SZSYS.widgets.recordsliderview.utils.JSONUtils;

/**
 * Posts push notifications whose tap opens the given intent. The message is the push's JSON; the
 * notification shows its event under the title.
 */
public class NotificationHelper {
    public static final String CHANNEL_HIGH = "push_high";
    public static final String CHANNEL_DEFAULT = "push_default";
    /**
     * Eager singleton; it keeps no state.
     */
    private static final NotificationHelper instances = new NotificationHelper();

    public static NotificationHelper getInstances() {
        return instances;
    }

    /**
     * Heads-up notification, on the high-importance channel.
     */
    public void showNotificationGoogleH(Context context, String title, String message, Intent intent) {
        // Importance high lets the notification pop up as heads-up on Android 8 and later.
        show(context, CHANNEL_HIGH, NotificationManager.IMPORTANCE_HIGH, title, message, intent);
    }

    public void showNotificationGoogle(Context context, String title, String message, Intent intent) {
        show(context, CHANNEL_DEFAULT, NotificationManager.IMPORTANCE_DEFAULT, title, message, intent);
    }

    private void show(Context context, String channel, int importance, String title, String message, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist only from Android 8. Older versions use the channel-less builder and
        // ignore the importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // whatever was set first, by the app or by the user, is kept.
            manager.createNotificationChannel(new NotificationChannel(channel, context.getString(R.string.app_name), importance));
            builder = new Notification.Builder(context, channel);
        } else {
            builder = new Notification.Builder(context);
        }
        // Equal message strings give equal ids, so that notification and its PendingIntent are
        // replaced. Different messages rarely collide.
        int id = message.hashCode();
        // With auto-cancel, a tap both opens the intent and removes the notification.
        builder.setSmallIcon(R.drawable.eye4)
                .setContentTitle(title)
                .setContentText(JSONUtils.getString(message, "event"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        manager.notify(id, builder.build());
    }
}
