/*
 * A service that stops the P2P alarm screen on request, through a listener held in a static field.
 */
package vstc.SZSYS.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import vstc.SZSYS.push.LockAlarmActivity;

/**
 * The camera P2P service. Started with ACTION_STOP_ALARM and the uid of the camera whose alarm
 * screen is open, it closes that screen.
 */
public class BridgeService extends Service {
    public static final String ACTION_STOP_ALARM = "vstc.SZSYS.client.STOP_P2P_ALARM";
    /**
     * Static, so it outlives any single service start. It stays set until the screen clears it.
     */
    private static StopP2pLockAlarmInterface stopP2pLockAlarmInterface;

    public interface StopP2pLockAlarmInterface {
        void stopP2pAlarm();
    }

    public static void setStopP2pLockAlarmInterface(StopP2pLockAlarmInterface stopInterface) {
        stopP2pLockAlarmInterface = stopInterface;
    }

    public static void setStopP2pLockAlarmInterfaceToNull() {
        stopP2pLockAlarmInterface = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The uid must be present and equal, ignoring case, to the device uid in
        // LockAlarmActivity.did. A start for another camera is ignored.
        if (intent != null && ACTION_STOP_ALARM.equals(intent.getAction()) && stopP2pLockAlarmInterface != null
                && intent.getStringExtra("uid") != null && intent.getStringExtra("uid").equalsIgnoreCase(LockAlarmActivity.did)) {
            stopP2pLockAlarmInterface.stopP2pAlarm();
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated to redeliver this
        // request.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; only start commands are handled.
        return null;
    }
}
