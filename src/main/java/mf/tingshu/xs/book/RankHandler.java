/*
 * Shows the presenter's flattened category list on message 1 or an error on message 3, and ignores
 * both while no view is attached.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class RankHandler extends Handler {
    final RankPresenter presenter;


    RankHandler(RankPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleMessage(Message msg) {
        if (presenter.view != null) {
            if (msg.what == 1) {
                presenter.view.showCategories(presenter.rankings);
            }
            if (msg.what == 3) {
                presenter.view.showError();
            }
        }
    }
}
