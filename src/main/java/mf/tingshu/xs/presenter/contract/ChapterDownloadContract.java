package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for downloading chapters and reporting progress and the final result.
 */
public interface ChapterDownloadContract {

    interface ChapterDownloadView extends BaseContract.BaseView {

        void showDownloadProgress(String progress);

        void showChapterList(List<BookDetail> details);

        /**
         * The success flag says whether the message reports success or failure.
         */
        void showDownloadResult(String showMessage, boolean success);
    }

    interface ChapterDownloadPresenter extends BaseContract.PresenterBase<ChapterDownloadView> {

        void loadChapters();

        void downloadChapters(String finalUrl);

        void downloadChapter(BookDetail bean);
    }
}
