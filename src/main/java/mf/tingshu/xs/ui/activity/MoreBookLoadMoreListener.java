package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.presenter.contract.BookSearchContract;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

/**
 * Loads the next page once the screen has moved page on after a full page.
 */
class MoreBookLoadMoreListener implements ScrollRefreshRecyclerView.OnLoadMoreListener {
    final MoreBookActivity activity;

    MoreBookLoadMoreListener(MoreBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The screen raises page only after a page of 10 or more books, and the end of the list may
        // be reported several times in a row, so each page is asked for once.
        if (activity.page > activity.askedPage) {
            activity.askedPage = activity.page;
            ((BookSearchContract.BookSearchPresenter) activity.presenter).searchBooksPage(activity.classifyId, activity.page);
        }
    }
}
