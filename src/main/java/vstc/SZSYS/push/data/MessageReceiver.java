/*
 * Relays the stop-alarm broadcast to whichever screen registered itself through the static setter.
 */
package vstc.SZSYS.push.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The push layer's receiver: the stop-alarm broadcast closes the open alarm screen.
 */
public class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_STOP_ALARM = "vstc.SZSYS.client.STOP_ALARM";
    /**
     * Static, so every receiver instance reaches the same listener. It stays registered until it
     * is set to null.
     */
    private static StopLockAlarmInterface stopLockAlarmInterface;

    public interface StopLockAlarmInterface {
        void stopAlarm();
    }

    public static void setStopLockAlarmInterface(StopLockAlarmInterface stopInterface) {
        stopLockAlarmInterface = stopInterface;
    }

    public static void setStopLockAlarmInterfaceToNull() {
        stopLockAlarmInterface = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, and so is this action when no screen is registered.
        if (ACTION_STOP_ALARM.equals(intent.getAction()) && stopLockAlarmInterface != null) {
            stopLockAlarmInterface.stopAlarm();
        }
    }
}
