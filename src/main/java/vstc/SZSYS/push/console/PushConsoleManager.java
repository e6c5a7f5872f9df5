package vstc.SZSYS.push.console;

import android.app.Activity;
import android.content.Context;

import vstc.SZSYS.BaseApplication;

/**
 * Decides whether a tapped push is shown.
 */
public class PushConsoleManager {
    private static final PushConsoleManager instance = new PushConsoleManager();

    public static PushConsoleManager getInstance() {
        return instance;
    }

    /**
     * True while pushes are switched on (preferences "startPush", key "open", on by default).
     */
    public boolean choiceShow(Context context, int pushType, String event, String dz, String type) {
        return context.getSharedPreferences("startPush", Context.MODE_PRIVATE).getBoolean("open", true);
    }

    public boolean choiceShowGorGoogle(Context context, int pushType, String event, String dz, String type) {
        return choiceShow(context, pushType, event, dz, type);
    }

    /**
     * True when the app has an activity open other than the caller.
     */
    public boolean checkRunforGoogle(Context context) {
        for (Activity activity : BaseApplication.getInstance().getActivities()) {
            if (activity != context && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
