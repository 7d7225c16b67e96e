package mf.tingshu.xs.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import mf.tingshu.xs.presenter.contract.BookMoreContract;

/**
 * Pull-to-refresh re-runs the current query through the presenter without a page number, and
 * load-more counts on from that first page again.
 */
class SearchResultRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchResultActivity activity;

    SearchResultRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        ((BookMoreContract.BookMorePresenter) activity.presenter).requestMoreBooks(activity.keyword);
    }
}
