package vstc.SZSYS.rx;

/**
 * The body of an HTTP answer, or the failure's message when there was none.
 */
public class JsonBean {
    private final String json;

    public JsonBean(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
