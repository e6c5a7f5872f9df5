package vstc.SZSYS.rx;

/**
 * Result of an asynchronous job: onSuccess with its value, or onFailed with a code and a message.
 */
public interface RxCallBack<T> {
    void onSuccess(T t);

    void onFailed(int code, String msg);
}
