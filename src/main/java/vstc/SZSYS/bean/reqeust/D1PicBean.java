package vstc.SZSYS.bean.reqeust;

/**
 * Request for the picture address of a D1 message.
 */
public class D1PicBean {
    private String userid;
    private String tfcard;
    private String authkey;

    public D1PicBean(String userid, String tfcard, String authkey) {
        this.userid = userid;
        this.tfcard = tfcard;
        this.authkey = authkey;
    }
}
