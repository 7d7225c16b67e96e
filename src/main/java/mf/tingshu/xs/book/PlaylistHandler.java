package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class PlaylistHandler extends Handler {
    final PlaylistPresenter presenter;

    PlaylistHandler(PlaylistPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleMessage(Message msg) {
        // Messages run on the looper of the thread that created the presenter. A detached view
        // drops them.
        if (presenter.view != null) {
            if (msg.what == 1) {
                // The stored flag tells the view whether the chapters came from local storage.
                presenter.view.showChapters(presenter.chapters, presenter.stored);
            }
            if (msg.what == 3) {
                // The view is not told which step failed.
                presenter.view.showError();
            }
        }
    }
}
