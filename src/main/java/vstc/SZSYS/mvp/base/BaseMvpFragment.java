package vstc.SZSYS.mvp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment with a presenter: onCreateView makes the view, binds the presenter to it, then loads
 * the data and sets the listeners.
 */
public abstract class BaseMvpFragment<P extends BaseMvpPresenter<V>, V> extends Fragment {
    protected P mPresenter;

    public abstract View setContentView(LayoutInflater inflater);

    public abstract P bindPresenter();

    public abstract void initData();

    public abstract void setListenner();

    public abstract void onFragmentRusume();

    public abstract void onKeyBack();

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater);
        mPresenter = bindPresenter();
        mPresenter.attachView((V) this);
        initData();
        setListenner();
        return view;
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Hides from and shows to in the container, adding to the first time; returns to.
     */
    public Fragment switchContent(FragmentManager fm, Fragment from, Fragment to, int containerId) {
        if (from == to) {
            return to;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to);
        }
        transaction.commitAllowingStateLoss();
        return to;
    }
}
