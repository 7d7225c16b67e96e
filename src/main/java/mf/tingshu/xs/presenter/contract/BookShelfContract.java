package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for the bookshelf, loaded in pages.
 */
public interface BookShelfContract {

    interface BookShelfView extends BaseContract.BaseView {

        void showBookShelf(List<BookBean> results);

    }

    interface BookShelfPresenter extends BaseContract.PresenterBase<BookShelfView> {

        /**
         * Loads count shelf entries starting at offset start.
         */
        void loadShelfPage(int start, int count);

    }
}
