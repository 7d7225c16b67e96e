package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

/**
 * Loads the next page while pages remain.
 */
class MoreBookLoadMoreListener implements ScrollRefreshRecyclerView.OnLoadMoreListener {
    final MoreBookActivity activity;

    MoreBookLoadMoreListener(MoreBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is raised even when nothing is loaded. Example: with totalPage 3, page goes to
        // 2 and loads, then goes to 3 and loads nothing.
        activity.page++;

        if (activity.page < activity.totalPage) {
            ((mf.tingshu.xs.presenter.contract.BookSearchContract.BookSearchPresenter) activity.presenter).searchBooksPage(activity.classifyId, activity.page);
        }
    }
}
