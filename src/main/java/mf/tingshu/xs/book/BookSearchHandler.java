/*
 * Relays search results to the view on the presenter's Looper thread: 1 shows the first page with
 * pageCount, 2 the empty state, 3 an error and 4 the list after more pages are appended. Nothing
 * happens while there is no view.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class BookSearchHandler extends Handler {
    final BookSearchPresenter presenter;
    BookSearchHandler(BookSearchPresenter bookSearchPresenter) {
        this.presenter = bookSearchPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (presenter.view != null) {
            if (msg.what == 1) {
                presenter.view.showMoreBooksPage(presenter.books, presenter.pageCount);
            }
            if (msg.what == 2) {
                presenter.view.showEmptyState();
            }
            if (msg.what == 3) {
                presenter.view.showError();
            }
            if (msg.what == 4) {
                presenter.view.showMoreBooks(presenter.books);
            }
        }
    }
}
