package vstc.SZSYS.mvp.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import vstc.SZSYS.bean.results.MsgCenterDeatilsBean;

/**
 * The alarm message filter: the chosen alarm types (dz) and the chosen cameras (uid), kept in
 * preferences. A key that holds no set means all of its kind are chosen.
 */
public class MsgFireareHelper {
    public static final String KEY_DZ = "dz";
    public static final String KEY_CAMERA = "camera";
    private final SharedPreferences sp;

    private MsgFireareHelper(Context context) {
        sp = context.getSharedPreferences("msg_filtrate", Context.MODE_PRIVATE);
    }

    public static MsgFireareHelper getHelper(Context context) {
        return new MsgFireareHelper(context);
    }

    public boolean isAllDzChosen() {
        return !sp.contains(KEY_DZ);
    }

    public boolean isAllCameraChosen() {
        return !sp.contains(KEY_CAMERA);
    }

    public boolean isChosen(String key, String value) {
        return !sp.contains(key) || sp.getStringSet(key, null).contains(value);
    }

    public boolean isChosen(MsgCenterDeatilsBean bean) {
        return isChosen(KEY_DZ, bean.getDz()) && isChosen(KEY_CAMERA, bean.getUid());
    }

    /**
     * Saves the chosen values of a key; choosing all of the total clears the key.
     */
    public void setChosen(String key, Set<String> chosen, int total) {
        if (chosen.size() == total) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putStringSet(key, chosen).apply();
        }
    }
}
