/*
 * One camera alarm message: the camera uid, its day and time, the event text, the alarm type dz,
 * the tfcard and the file id. It has only getters, and it does not override equals or hashCode, so
 * maps and list searches compare instances by identity.
 */
package vstc.SZSYS.bean.results;

/**
 * One alarm message of a camera; the field names are the JSON keys of the log answer.
 */
public class MsgCenterDeatilsBean {
    private String uid;
    private String date;
    private String time;
    private String event;
    private String dz;
    /**
     * A value starting with D1_ makes the message list fetch the picture through the D1 path;
     * otherwise the file id is used.
     */
    private String tfcard;
    private String fileid;

    public MsgCenterDeatilsBean(String uid, String date, String time, String event, String dz, String tfcard, String fileid) {
        this.uid = uid;
        this.date = date;
        this.time = time;
        this.event = event;
        this.dz = dz;
        this.tfcard = tfcard;
        this.fileid = fileid;
    }

    public String getUid() {
        return uid;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getEvent() {
        return event;
    }

    public String getDz() {
        return dz;
    }

    public String getTfcard() {
        return tfcard;
    }

    public String getFileid() {
        return fileid;
    }
}
