/*
 * MVP contract for book search: the presenter runs a query for its first results or a numbered
 * page, and the view shows those results, paged ones with their number.
 */
package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseContract;

public interface BookSearchContract {

    interface BookSearchView extends BaseContract.BaseView {

        void showSearchResults(List<BookBean> results);
        void showSearchResultsPage(List<BookBean> results, int page);
    }

    interface BookSearchPresenter extends BaseContract.PresenterBase<BookSearchView> {

        void searchBooks(String query);
        void searchBooksPage(String query, int page);
    }
}
