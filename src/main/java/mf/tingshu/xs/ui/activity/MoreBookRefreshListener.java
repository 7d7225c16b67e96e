package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.presenter.contract.BookSearchContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

/**
 * Refresh request on the more books list searches again with the current keyword, from page 1.
 */
class MoreBookRefreshListener implements MyRefreshLayout.OnLoadMoreListener {
    final MoreBookActivity activity;

    MoreBookRefreshListener(MoreBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page = 1;
        activity.askedPage = 1;
        ((BookSearchContract.BookSearchPresenter) activity.presenter).searchBooks(activity.classifyId);

    }
}
