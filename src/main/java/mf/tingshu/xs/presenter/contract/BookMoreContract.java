/*
 * MVP contract for a "more books" list: the presenter loads books by id or a numbered page by key,
 * and the view shows the list, a page with its number, or an empty state.
 */
package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseContract;

public interface BookMoreContract {

    interface BookMoreView extends BaseContract.BaseView {

        void showMoreBooks(List<BookBean> results);
        void showMoreBooksPage(List<BookBean> results, int page);
        void showEmptyState();
    }

    interface BookMorePresenter extends BaseContract.PresenterBase<BookMoreView> {

        void requestMoreBooks(String id);
        void requestMoreBooksPage(String key, int page);
    }
}
