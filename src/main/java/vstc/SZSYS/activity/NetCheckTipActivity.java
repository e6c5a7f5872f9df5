/*
 * Shows a fixed layout of tips for checking the phone's network and has no logic of its own.
 */
package vstc.SZSYS.activity;

import android.app.Activity;
import android.os.Bundle;

import vstc.SZSYS.client.R;

/**
 * Tips for checking the phone's network.
 */
public class NetCheckTipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_check_tip);
    }
}
