package vstc.SZSYS.permissions.utils;

import android.content.Context;
import android.os.Build;

public class PermissionTool {

    /**
     * True on Android 8 and later, where notifications go through channels.
     */
    public static boolean reqCheckPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * True when the app targets Android 8 or later.
     */
    public static boolean reqCheckTarget(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
    }
}
