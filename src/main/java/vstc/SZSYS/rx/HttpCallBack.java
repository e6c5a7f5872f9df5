package vstc.SZSYS.rx;

/**
 * Answer of an HTTP request, delivered on the main thread: onFinish for a 2xx status, onError
 * otherwise or when the request failed.
 */
public interface HttpCallBack {
    void onFinish(JsonBean result);

    void onError(JsonBean result);
}
