package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class ChapterListHandler2 extends Handler {
    final ChapterListPresenter2 presenter;

    ChapterListHandler2(ChapterListPresenter2 presenter) {
        super();
        this.presenter = presenter;
    }

    public void handleMessage(Message msg) {
        if (presenter.view != null) {
            if (msg.what == 1) {
                // The loading flag tells the view whether the chapters came from local storage.
                presenter.view.showChapters(presenter.chapters, presenter.loading);
            }
            if (msg.what == 3) {
                presenter.view.showError();
            }
        }
    }
}
