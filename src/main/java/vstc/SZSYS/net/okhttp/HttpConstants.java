package vstc.SZSYS.net.okhttp;

/**
 * Addresses of the camera vendor's cloud API. OkHttpHelper sends the requests to the host that
 * the system property API_BASE_PROPERTY names, when it is set.
 */
public class HttpConstants {
    public static final String API_BASE_PROPERTY = "vstc.api.base";
    public static final String BASE_URL = "https://api.camvendor.example";
    /** {userid, authkey}: the (uid, date) pairs that have messages. */
    public static final String MSG_MARKS = BASE_URL + "/push/marks";
    /** {userid, authkey, uid, date}: the messages of that pair. */
    public static final String MSG_LOG = BASE_URL + "/push/log";
    /** RqpushFileid: the files attached to a push. */
    public static final String Dpush_fileid = BASE_URL + "/push/fileid";
    /** {userid, authkey}: the consultation summary. */
    public static final String NEWS_SUMMARY = BASE_URL + "/news/summary";
    /** The cloud-storage purchase page, opened in the browser. */
    public static final String CLOUD_BUY_PAGE = "https://www.camvendor.example/cloud/buy";
}
