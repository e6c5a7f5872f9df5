/*
 * Registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS and maps the broadcast's reason extra onto
 * the two listener calls. startWatch and stopWatch pair up around the time a screen is watched.
 * The listener can be set or swapped at any time, and broadcasts that arrive while no listener is
 * set are dropped.
 */
package vstc.SZSYS.utilss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the Home key (reason "homekey") or the recent-apps key ("recentapps")
 * closes the system dialogs.
 */
public class HomeWatcher {
    private final Context mContext;
    private OnHomePressedListener mListener;
    /**
     * Guards both calls so the receiver is registered at most once and is only unregistered while
     * registered; unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean watching;

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if (mListener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                mListener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                mListener.onHomeLongPressed();
            }
        }
    };

    public HomeWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        if (!watching) {
            mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            mContext.unregisterReceiver(mReceiver);
            watching = false;
        }
    }
}
