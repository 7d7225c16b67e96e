/*
 * Delivers results to a BookDetailPresenter's view on this handler's Looper thread: message 1
 * shows presenter.book and message 3 shows an error, and both are dropped while the view is null.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class BookDetailHandler extends Handler {
    final BookDetailPresenter presenter;

    BookDetailHandler(BookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if(presenter.view != null) {
            if(msg.what == 1) {
                presenter.view.showBookInfo(presenter.book);
            }
            if(msg.what == 3) {
                presenter.view.showError();
            }
        }
    }
}
