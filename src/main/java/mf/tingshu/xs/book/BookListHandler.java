/*
 * Hands shelf results to BookListPresenter's view on the Looper thread the presenter was built on:
 * message 1 shows presenter.books and message 3 shows an error, and without a view the messages
 * are dropped.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class BookListHandler extends Handler {
    final BookListPresenter presenter;
    BookListHandler(BookListPresenter bookListPresenter) {
        this.presenter = bookListPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (presenter.view != null) {
            if (msg.what == 1) {
                presenter.view.showBookShelf(presenter.books);
            }
            if (msg.what == 3) {
                presenter.view.showError();
            }
        }
    }
}
