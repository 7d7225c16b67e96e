package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for the play detail screen: the book and its chapters, a chapter's audio, collect and
 * history.
 */
public interface ReaderContract {

    interface ReaderView extends BaseContract.BaseView {

        void showBookChapters(BookBean bookBean, List<BookDetail> detailList);
        void showLoadError(int errorCode, String message);
        void showChapterAudio(String contentUrl, String title);
        void showContent(String contentUrl);
    }

    interface ReaderPresenter extends BaseContract.PresenterBase<ReaderView> {

        /**
         * Saves the book to the history with the playback position (ms).
         */
        void saveHistory(int chapterPosition, int position);
        void loadChapter(String bookId, int position);
        void loadChapterContent(BookDetail detail);
        void setCollected(boolean collected);

    }
}
