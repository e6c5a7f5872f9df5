/*
 * A singleton that holds references to added activities in a list. finishActivity drops one from
 * the list and finishes it.
 */
package vstc.SZSYS.push;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the push screens that are open and finishes one on request.
 */
public class ActivityManagerUtils {
    private static final ActivityManagerUtils instance = new ActivityManagerUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtils getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        // Removing an activity that was never added has no effect.
        activities.remove(activity);
        // Finishing is skipped when the activity is already finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
