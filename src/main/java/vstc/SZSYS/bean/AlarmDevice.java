/*
 * Holds the fields of a camera alarm for the alarm screen. Only name, id and time can be read
 * back; the password, user, event, zoom type, status and link type have setters only.
 */
package vstc.SZSYS.bean;

/**
 * The camera an alarm came from, as the alarm screen shows it.
 */
public class AlarmDevice {
    private String name;
    private String devPwd;
    private String id;
    private String user;
    private String event;
    private String time;
    /**
     * Stays 0 until setTypezoom is called; the String fields stay null until they are set.
     */
    private int typezoom;
    private String status;
    private String linktype;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDevPwd(String devPwd) {
        this.devPwd = devPwd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTypezoom(int typezoom) {
        this.typezoom = typezoom;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }
}
