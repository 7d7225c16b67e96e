/*
 * Bridges the refresh layout's load-more callback to the book detail presenter. It reads the
 * activity's presenter and book only when the gesture fires, and the presenter must be a
 * BookInfoPresenter or the cast throws.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.presenter.contract.BookInfoContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

/**
 * Reloading requests the book info again for the book shown.
 */
class BookDetailRefreshListener implements MyRefreshLayout.OnLoadMoreListener {

    private final BookDetailActivity activity;

    BookDetailRefreshListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        ((BookInfoContract.BookInfoPresenter) this.activity.presenter).requestBookInfo(this.activity.book.getBookId());
    }
}
