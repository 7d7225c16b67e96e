/*
 * MVP contract for paged category lists: the presenter asks for the first page or a numbered page
 * of a category, and the view receives that page's books.
 */
package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseContract;

public interface BookPageContract {

    interface BookPageView extends BaseContract.BaseView {

        void showFirstPage(List<BookBean> results);
        void showPage(List<BookBean> results, int page);
    }

    interface BookPagePresenter extends BaseContract.PresenterBase<BookPageView> {

        void requestFirstPage(String category);
        void requestPage(String category, int page);
    }
}
