/*
 * Turns BookReadPresenter's messages into view calls on the Looper thread the presenter was built
 * on: 2 plays chapter audio with a local path, 3 shows errorCode and errorMessage, and 4 shows
 * contentUrl. Each reads presenter fields that a background callback wrote before posting the
 * message, and all messages are dropped while the view is null.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class ReadPresenterHandler extends Handler {
    final BookReadPresenter presenter;
    ReadPresenterHandler(BookReadPresenter bookReadPresenter) {
        this.presenter = bookReadPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (presenter.view != null) {
            // The book and its chapters come by two requests: they are shown once both are here.
            if (msg.what == 1 && presenter.book != null && !presenter.chapters.isEmpty()) {
                presenter.view.showBookChapters(presenter.book, presenter.chapters);
            }
            if (msg.what == 2) {
                presenter.view.showChapterAudio(presenter.contentUrl, presenter.localPath);
            }
            if (msg.what == 3) {
                presenter.view.showLoadError(presenter.errorCode, presenter.errorMessage);
            }
            if (msg.what == 4) {
                presenter.view.showContent(presenter.contentUrl);
            }
        }
    }
}
