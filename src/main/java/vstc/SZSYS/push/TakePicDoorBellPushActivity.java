/*
 * Builds a TextView in code that lists the uid, event, time and image url extras from the starting
 * intent, one per line.
 */
package vstc.SZSYS.push;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A doorbell push with a picture: shows what it is given.
 */
public class TakePicDoorBellPushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // An extra that is missing prints as "null", because string concatenation turns a null
        // into that text.
        text.setText(getIntent().getStringExtra("uid") + "\n" + getIntent().getStringExtra("event") + "\n"
                + getIntent().getStringExtra("time") + "\n" + getIntent().getStringExtra("imgurl"));
        setContentView(text);
    }
}
