package vstc.SZSYS.mk.cameraplay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import vstc.SZSYS.mk.cameraplay.model.PushBean;

/**
 * Playback of a pushed alarm: shows the camera's name and the alarm's time. Live video needs the
 * camera itself and is not part of this code.
 */
public class PushPlayAcitvity extends Activity {
    private static PushPlayAcitvity current;

    /**
     * Finishes the playback screen that is open, if any.
     */
    public static void clearOldActivity() {
        if (current != null) {
            current.finish();
            current = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        PushBean pushBean = (PushBean) getIntent().getSerializableExtra("pushBean");
        TextView text = new TextView(this);
        text.setText(pushBean.getName() + "\n" + pushBean.getTime());
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
