/*
 * Swipe refresh for the more-books list runs a fresh search for `classifyId` from the first page.
 */
package mf.tingshu.xs.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import mf.tingshu.xs.presenter.contract.BookSearchContract;

class MoreBookSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MoreBookActivity activity;

    MoreBookSwipeRefreshListener(MoreBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Both counters are reset to 1, so `MoreBookLoadMoreListener` requests the next page again
        // once `page` rises above 1.
        activity.page = 1;
        activity.askedPage = 1;
        ((BookSearchContract.BookSearchPresenter) activity.presenter).searchBooks(activity.classifyId);
    }
}
