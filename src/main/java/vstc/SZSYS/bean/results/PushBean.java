package vstc.SZSYS.bean.results;

/**
 * A push of a camera: its uid and the alert text.
 */
public class PushBean {
    private String uid;
    private String alert_body;

    public PushBean(String uid, String alert_body) {
        this.uid = uid;
        this.alert_body = alert_body;
    }

    public String getUid() {
        return uid;
    }

    public String getAlert_body() {
        return alert_body;
    }
}
