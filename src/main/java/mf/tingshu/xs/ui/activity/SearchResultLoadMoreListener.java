/*
 * Answers the refresh layout's load-more by asking the presenter for more results for the current
 * keyword; no page number is sent and the counter is left unchanged.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.presenter.contract.BookMoreContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

class SearchResultLoadMoreListener implements MyRefreshLayout.OnLoadMoreListener {
    final SearchResultActivity activity;

    SearchResultLoadMoreListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        ((BookMoreContract.BookMorePresenter) activity.presenter).requestMoreBooks(activity.keyword);
    }
}
