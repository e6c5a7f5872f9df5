/*
 * Keeps one app-wide instance and a list of the activities that are alive. onCreate registers the
 * app for lifecycle callbacks, so every activity created after that is added through addActivity
 * and removed again when destroyed. getActivities returns the live list itself, so callers see
 * later additions and removals.
 */
package vstc.SZSYS;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: keeps the activities that are open.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate; null until the application object has been created.
     */
    private static BaseApplication instance;
    /**
     * Kept in creation order; the contains check in addActivity keeps each activity in it at most
     * once.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public void addActivity(Activity activity) {
        // An activity added by hand and then again by onActivityCreated still appears only once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
