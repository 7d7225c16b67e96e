package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for the music player screen: a book's chapter list and the audio url of a chapter.
 */
public interface ChapterDownloadContract {

    interface ChapterDownloadView extends BaseContract.BaseView {

        void showLoadError(String errorCode);

        void showChapterList(List<BookDetail> details);

        /**
         * The available flag says whether the url can be played.
         */
        void playChapter(String url, boolean available);
    }

    interface ChapterDownloadPresenter extends BaseContract.PresenterBase<ChapterDownloadView> {

        void requestReload();

        void requestChapters(String bookId);

        void requestChapterAudio(BookDetail chapter);
    }
}
