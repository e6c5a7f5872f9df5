package vstc.SZSYS;

import android.app.Activity;

/**
 * Base of the push screens: a plain Activity, so that they may call requestWindowFeature before
 * setContentView.
 */
public class BaseActivity2 extends Activity {
}
