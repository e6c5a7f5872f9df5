/*
 * Hosts the message screen in ahm_content above the bottom radio group. The radio group and the
 * latest consultation summary are static fields, so other classes can reach them without holding
 * this activity.
 */
package vstc.SZSYS.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import vstc.SZSYS.bean.results.NewInterFaceResult;
import vstc.SZSYS.client.R;
import vstc.SZSYS.fragment.MessAgeFragment;
import vstc.SZSYS.widgets.HomeRadioGroup;

/**
 * The home: the message screen above the bottom radio group.
 */
public class IHomeMainActivity extends FragmentActivity {
    /** The latest consultation summary. */
    public static NewInterFaceResult mNewInterFaceResult;
    public static HomeRadioGroup ahm_radiogroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ahm_radiogroup = findViewById(R.id.ahm_radiogroup);
        // On re-creation the fragment manager restores the fragment that was already added, so
        // adding another one here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ahm_content, new MessAgeFragment()).commit();
        }
    }
}
