/*
 * Turns message 1 into showRecommend with the presenter's minList and message 3 into showError,
 * and ignores both while the view is detached.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class MinListHandler extends Handler {
    final MinListPresenter presenter;


    MinListHandler(MinListPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleMessage(Message msg) {
        if (presenter.view != null) {
            if (msg.what == 1) {
                presenter.view.showRecommend(presenter.minList);
            }
            if (msg.what == 3) {
                presenter.view.showError();
            }
        }
    }
}
