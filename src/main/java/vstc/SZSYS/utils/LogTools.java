/*
 * Wraps android.util.Log at the info, error and warning levels under the fixed tag SZSYS.
 */
package vstc.SZSYS.utils;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public class LogTools {
    private static final String TAG = "SZSYS";

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void LogWe(String msg) {
        Log.w(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        // Unlike the other methods, debug logs under the caller's tag.
        Log.d(tag, msg);
    }
}
