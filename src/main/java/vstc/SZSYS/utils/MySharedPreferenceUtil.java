package vstc.SZSYS.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences. Sign-in saves the user's id and auth key here under USER_ID and
 * AUTHKEY.
 */
public class MySharedPreferenceUtil {
    public static final String NAME = "szsys";
    public static final String USER_ID = "userid";
    public static final String AUTHKEY = "authkey";
    public static final String PUSH_TYPE = "push_type";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The push platform saved for this phone (1 Xiaomi, 2 Huawei, 3 Google), 0 when none is.
     */
    public static int getPushType(Context context) {
        return sp(context).getInt(PUSH_TYPE, 0);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }
}
