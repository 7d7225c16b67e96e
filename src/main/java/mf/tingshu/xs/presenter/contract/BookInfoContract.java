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
         * Adds the book to the collected books, or removes it when collected is false.
         */
        void setCollected(boolean collected, BookBean book);
    }
}
