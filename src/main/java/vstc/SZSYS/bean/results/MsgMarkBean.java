package vstc.SZSYS.bean.results;

/**
 * A (camera, day) pair that has alarm messages on the server.
 */
public class MsgMarkBean {
    private String uid;
    private String date;

    public String getUid() {
        return uid;
    }

    public String getDate() {
        return date;
    }
}
