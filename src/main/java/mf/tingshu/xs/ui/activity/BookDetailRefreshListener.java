package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.presenter.contract.BookInfoContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

/**
 * Load-more requests the next batch of book info, passing the count held so far.
 */
class BookDetailRefreshListener implements MyRefreshLayout.OnLoadMoreListener {

    private final BookDetailActivity activity;

    BookDetailRefreshListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ((BookInfoContract.BookInfoPresenter) this.activity.presenter).requestBookInfo(this.activity.countHolder.getSize());
    }
}
