/*
 * Carries ChapterListPresenter results to its view on the looper of the thread that created the
 * presenter, reading the fields the callbacks filled in before sending.
 */
package mf.tingshu.xs.book;

import android.os.Handler;
import android.os.Message;

class ChapterListHandler extends Handler {
    final ChapterListPresenter presenter;

    ChapterListHandler(ChapterListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Messages are dropped when no view is attached.
     */
    @Override
    public void handleMessage(Message msg) {
        if (presenter.view != null) {
            if (msg.what == 1) {
                // errorCode is set just before message 1 is sent, so it holds the latest failure.
                presenter.view.showLoadError(presenter.errorCode);
            }
            if (msg.what == 2) {
                presenter.view.showChapterList(presenter.chapters);
            }
            if (msg.what == 3) {
                presenter.view.playChapter(presenter.chapterUrl, true);
            }
        }
    }
}
