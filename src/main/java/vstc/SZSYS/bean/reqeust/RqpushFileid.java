package vstc.SZSYS.bean.reqeust;

/**
 * Request for the files attached to a push file id.
 */
public class RqpushFileid {
    private String userid;
    private String authkey;
    private String fileid;
    private String type;

    public RqpushFileid(String userid, String authkey, String fileid, String type) {
        this.userid = userid;
        this.authkey = authkey;
        this.fileid = fileid;
        this.type = type;
    }
}
