package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for the reader screen: chapter list, titles, text and night mode.
 */
public interface ReaderContract {

    interface ReaderView extends BaseContract.BaseView {

        void showBookChapters(BookBean bookBean, List<BookDetail> detailList);
        void showPageTitle(int type, String title);
        void showChapterText(String title, String content);
        void showContent(String content);
    }

    interface ReaderPresenter extends BaseContract.PresenterBase<ReaderView> {

        /**
         * Loads a range of total items starting at start.
         */
        void loadPage(int start, int total);
        void loadChapter(String bookId, int position);
        void loadChapterContent(BookDetail detail);
        void onNightModeChanged(boolean night_mode);

    }
}
