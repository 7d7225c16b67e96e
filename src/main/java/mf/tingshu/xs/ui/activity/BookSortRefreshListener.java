/*
 * Answers the refresh layout's load-more by asking the presenter for the first page of the current
 * category; the page counter is not changed here.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.presenter.contract.BookPageContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

class BookSortRefreshListener implements MyRefreshLayout.OnLoadMoreListener {
    final BookSortActivity activity;

    BookSortRefreshListener(BookSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        ((BookPageContract.BookPagePresenter) activity.presenter).requestFirstPage(activity.sortId);
    }
}
