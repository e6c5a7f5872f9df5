package vstc.SZSYS.mk.cameraplay.model;

import java.io.Serializable;

/**
 * The alarm that the push playback screen opens: its time, tfcard, camera name and uid.
 */
public class PushBean implements Serializable {
    private final String time;
    private final String tfcard;
    private final String name;
    private final String id;

    public PushBean(String time, String tfcard, String name, String id) {
        this.time = time;
        this.tfcard = tfcard;
        this.name = name;
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }
}
