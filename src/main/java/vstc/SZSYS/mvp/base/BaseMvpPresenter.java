package vstc.SZSYS.mvp.base;

/**
 * A presenter that talks to its view only while the view is attached.
 */
public class BaseMvpPresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
