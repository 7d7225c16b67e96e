package mf.tingshu.xs.presenter.contract;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract linking the book detail screen and its presenter.
 */
public interface BookInfoContract {

    interface BookInfoView extends BaseContract.BaseView {

        void showBookInfo(BookBean result);
    }

    interface BookInfoPresenter extends BaseContract.PresenterBase<BookInfoView> {

        void requestBookInfo(String bid);

        /**
         * Called with resultOK false when loading fails; the bean may then be unusable.
         */
        void onBookInfoLoaded(boolean resultOK, BookBean bookDetailResult);
    }
}
