/*
 * Gates incoming broadcasts on a stored push switch, so onReceive returns early when push is
 * turned off.
 */
package vstc.SZSYS.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class AlarmInfoBroadCastReceiver extends BroadcastReceiver {

    private Context con;
    private View view;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!getPushStatus(context)) {
            return;
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the receiver; each message carries a uid string in obj.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            String uid = (String) msg.obj;
        }
    };

    /**
     * An absent "open" key counts as enabled, so push stays on until false is written to the
     * private "startPush" preferences.
     */
    private boolean getPushStatus(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("startPush", Context.MODE_PRIVATE);
        return mSharedPreferences.getBoolean("open", true);
    }

}
