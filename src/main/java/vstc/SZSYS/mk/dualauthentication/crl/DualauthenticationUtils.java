/*
 * Checks the active network through ConnectivityManager to tell whether the phone is offline.
 */
package vstc.SZSYS.mk.dualauthentication.crl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DualauthenticationUtils {

    /**
     * True while the phone has no connected network.
     */
    public static boolean netAp(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null network info means no active network, so both a missing and a not-yet-connected
        // network count as offline.
        return info == null || !info.isConnected();
    }
}
