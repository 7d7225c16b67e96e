package mf.tingshu.xs.widget.refresh;

import android.support.v7.widget.RecyclerView;

/**
 * Triggers load-more near the bottom and only allows pull-to-refresh while the list sits at its
 * top.
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final ScrollRefreshRecyclerView owner;

    RecyclerScrollListener(ScrollRefreshRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Fires on every scroll state change near the bottom, so onLoadMore may be called several
        // times in a row.
        if (owner.isNearBottom()) {
            if (owner.onLoadMoreListener != null) {
                //到达底部
                owner.onLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstItemTop = 0;
        if (recyclerView != null) {
            if (recyclerView.getChildCount() == 0) {
                firstItemTop = 0;
            } else {
                firstItemTop = recyclerView.getChildAt(0).getTop();
            }
        }
        // Refresh is enabled only when the first child has not scrolled above the top edge and
        // disableRefresh was not called. An empty list counts as at the top.
        owner.setEnabled(!owner.refreshDisabled && firstItemTop >= 0);
    }
}
