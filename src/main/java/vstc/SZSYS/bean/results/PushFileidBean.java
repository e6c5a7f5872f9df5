package vstc.SZSYS.bean.results;

/**
 * A file attached to a push: its address and its type ("image" for a picture).
 */
public class PushFileidBean {
    private String file_name;
    private String file_Type;

    public String getFile_name() {
        return file_name;
    }

    public String getFile_Type() {
        return file_Type;
    }
}
