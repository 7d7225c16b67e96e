/*
 * On message 1 shows up to four randomly picked books from the presenter's filtered list, and on
 * message 3 an error. Nothing is shown while the view is detached.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class RecommendHandler extends Handler {
    final RecommendPresenter presenter;

    RecommendHandler(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleMessage(Message msg) {
        if (presenter.view != null) {
            if (msg.what == 1) {
                presenter.view.showBookList(presenter.pickRandom(presenter.books, 4));
            }
            if (msg.what == 3) {
                presenter.view.showError();
            }
        }
    }
}
