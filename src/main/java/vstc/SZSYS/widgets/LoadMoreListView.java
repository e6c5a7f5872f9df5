/*
 * Listens to its own scroll callbacks and calls the load-more listener whenever the last row is on
 * screen.
 */
package vstc.SZSYS.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for more rows when scrolled to its last row.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires on every scroll callback while the end is visible, so the listener may be called
        // repeatedly. With first 10, visible 10 and total 20, 20 >= 20 triggers; an empty list
        // never does.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
