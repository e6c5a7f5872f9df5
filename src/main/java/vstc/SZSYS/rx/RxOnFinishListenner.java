package vstc.SZSYS.rx;

/**
 * Called once when a job has ended, whatever its outcome.
 */
public interface RxOnFinishListenner<T> {
    void onFinish(T t);
}
