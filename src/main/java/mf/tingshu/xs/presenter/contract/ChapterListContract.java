package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for a book's chapter list.
 */
public interface ChapterListContract {

    interface ChapterListView extends BaseContract.BaseView {

        /**
         * The stored flag says the chapters are the ones stored for offline use.
         */
        void showChapters(List<BookDetail> detailList, boolean stored);

    }

    interface ChapterListPresenter extends BaseContract.PresenterBase<ChapterListView> {

        void requestChapters(String bid);

    }
}
