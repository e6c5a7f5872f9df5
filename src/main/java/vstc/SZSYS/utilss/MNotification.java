package vstc.SZSYS.utilss;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * A Notification that takes its title, text and content intent in one call.
 */
public class MNotification extends Notification {

    public void setLatestEventInfo(Context context, CharSequence contentTitle, CharSequence contentText, PendingIntent intent) {
        extras.putCharSequence(EXTRA_TITLE, contentTitle);
        extras.putCharSequence(EXTRA_TEXT, contentText);
        contentIntent = intent;
    }
}
