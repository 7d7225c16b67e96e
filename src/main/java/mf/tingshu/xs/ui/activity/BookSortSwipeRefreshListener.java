/*
 * Pull-to-refresh resets the page counter to 0 and reloads the first category page, so the next
 * scroll load asks for page 1.
 */
package mf.tingshu.xs.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import mf.tingshu.xs.presenter.contract.BookPageContract;

class BookSortSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BookSortActivity activity;

    BookSortSwipeRefreshListener(BookSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        ((BookPageContract.BookPagePresenter) activity.presenter).requestFirstPage(activity.sortId);
    }
}
