/*
 * A pull-to-refresh list. createContentView, called from the base constructor, builds the
 * RecyclerView and attaches RecyclerScrollListener. On each scroll-state change, that listener
 * calls onLoadMore when isNearBottom holds. It also enables refresh only while the first child is
 * at the top and disableRefresh has not been called. The setters pass the layout manager,
 * decorations and adapter through to the inner RecyclerView. The layout manager is also kept here
 * so the last visible position can be found for linear and staggered layouts.
 */
package mf.tingshu.xs.widget.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ScrollRefreshRecyclerView extends ScrollRefreshLayout {

    /**
     * Assigned in createContentView during the base constructor, so it must have no initializer;
     * one would run afterwards and overwrite it.
     */
    private RecyclerView recyclerView;
    /**
     * Set only through setLayoutManager; a manager set directly on getRecyclerView() is not seen
     * here.
     */
    private RecyclerView.LayoutManager layoutManager;
    OnLoadMoreListener onLoadMoreListener;
    /**
     * Set by disableRefresh; scrolling back to the top then leaves refresh off.
     */
    boolean refreshDisabled;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        this.layoutManager = layoutManager;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * 找到最后显示的一条的position
     */
    private int findLastVisiblePosition() {
        // -1 is returned when there is no RecyclerView or the layout manager is of another type;
        // isNearBottom is then true only for an adapter with at most 2 items.
        int position = -1;
        if (recyclerView == null) {
            return position;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span, for example {7, 9} for two
            // spans, and the largest value is used.
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            position = findMaxPosition(lastPositions);
        }
        return position;
    }

    /**
     * 得到最后显示的一条的position
     *
     * @param positions 数组
     */
    private int findMaxPosition(int[] positions) {
        // positions[0] needs a non-empty array, which a staggered grid gives because it has at
        // least one span.
        int maxPosition = positions[0];
        for (int position : positions) {
            maxPosition = position > maxPosition ? position : maxPosition;
        }
        return maxPosition;
    }

    public boolean isNearBottom() {
        // True when the last visible item is within the final three; with 20 items, positions 17
        // to 19 qualify. An adapter must be set before the first scroll-state change.
        return recyclerView != null && findLastVisiblePosition() >= recyclerView.getAdapter().getItemCount() - 3;
    }

    public void disableRefresh() {
        refreshDisabled = true;
        setEnabled(false);
    }

    public void stopRefreshing() {
        // Posting puts the change on the UI thread's queue, so this can be called from any thread.
        recyclerView.post(() -> setRefreshing(false));
    }

    public ScrollRefreshRecyclerView(Context context) {
        super(context);
    }

    public ScrollRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View createContentView(ViewGroup parent) {
        // Uses getContext() because the base constructor calls this before the subclass has run
        // any of its own code.
        recyclerView = new RecyclerView(getContext());
        // 关闭过度下拉动画
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        return recyclerView;
    }
}
