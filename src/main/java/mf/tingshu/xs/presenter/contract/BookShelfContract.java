package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for the ranking page's hot, new and rank book lists, loaded in pages.
 */
public interface BookShelfContract {

    interface BookShelfView extends BaseContract.BaseView {

        void showBookShelf(List<BookBean> results);

    }

    interface BookShelfPresenter extends BaseContract.PresenterBase<BookShelfView> {

        /**
         * Loads a page (from 1) of the list of the given type: 1 hot, 2 new, 3 rank.
         */
        void loadShelfPage(int page, int type);

    }
}
