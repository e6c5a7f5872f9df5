package vstc.SZSYS.bean.affair;

import java.io.Serializable;

/**
 * An alarm handed to the alarm screen: the camera's name, password, uid and user, the event and
 * its time.
 */
public class AlarmAffiar implements Serializable {
    private final String linkname;
    private final String pwd;
    private final String uid;
    private final String user;
    private final String event;
    private final String date;

    public AlarmAffiar(String linkname, String pwd, String uid, String user, String event, String date) {
        this.linkname = linkname;
        this.pwd = pwd;
        this.uid = uid;
        this.user = user;
        this.event = event;
        this.date = date;
    }

    public String getLinkname() {
        return linkname;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUid() {
        return uid;
    }

    public String getUser() {
        return user;
    }

    public String getEvent() {
        return event;
    }

    public String getDate() {
        return date;
    }
}
