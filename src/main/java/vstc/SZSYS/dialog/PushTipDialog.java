package vstc.SZSYS.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A push shown as a dialog: its title and message.
 */
public class PushTipDialog extends Dialog {

    public PushTipDialog(Context context, int theme, String title, String message) {
        super(context, theme);
        setTitle(title);
        TextView text = new TextView(context);
        text.setText(message);
        setContentView(text);
    }
}
