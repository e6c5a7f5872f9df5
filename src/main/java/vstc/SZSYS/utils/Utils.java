package vstc.SZSYS.utils;

import android.content.Context;
import android.content.Intent;

public class Utils {

    /**
     * Starts the app's launch activity with the extras and flags of the given intent.
     */
    public static void startApp(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.putExtras(intent);
        launch.addFlags(intent.getFlags());
        context.startActivity(launch);
    }
}
