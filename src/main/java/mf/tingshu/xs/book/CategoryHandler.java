/*
 * Turns the callbacks' message codes into view calls on the looper of the thread that built the
 * presenter: 1 shows a page with the page count, 2 shows the list alone and 3 shows an error.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class CategoryHandler extends Handler {
    final CategoryPresenter presenter;

    CategoryHandler(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleMessage(Message msg) {
        // Messages that arrive after the view is detached are dropped.
        if (presenter.view != null) {
            if (msg.what == 1) {
                presenter.view.showPage(presenter.books, presenter.pageCount);
            }
            if (msg.what == 2) {
                presenter.view.showFirstPage(presenter.books);
            }
            if (msg.what == 3) {
                presenter.view.showError();
            }
        }
    }
}
