/*
 * Holds the eight string values of one push as immutable fields.
 */
package vstc.SZSYS.push.data;

import com.google.gson.Gson;

/**
 * The values of one push; toString gives them as JSON.
 */
public class DbPushBean {
    private final String time;
    private final String content;
    private final String event;
    private final String uid;
    private final String tfcard;
    private final String type;
    private final String dz;
    private final String cover;

    public DbPushBean(String time, String content, String event, String uid, String tfcard, String type, String dz, String cover) {
        this.time = time;
        this.content = content;
        this.event = event;
        this.uid = uid;
        this.tfcard = tfcard;
        this.type = type;
        this.dz = dz;
        this.cover = cover;
    }

    @Override
    public String toString() {
        // Gson names each JSON key after its field. By default it leaves out fields that are null,
        // so an absent value gives no key rather than a null one.
        return new Gson().toJson(this);
    }
}
