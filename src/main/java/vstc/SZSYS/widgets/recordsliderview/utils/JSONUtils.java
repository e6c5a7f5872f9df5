package vstc.SZSYS.widgets.recordsliderview.utils;

import org.json.JSONObject;

public class JSONUtils {

    /**
     * The value of key in the JSON object, "" when it is absent or json is not an object.
     */
    public static String getString(String json, String key) {
        try {
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
