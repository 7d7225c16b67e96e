package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for the books of a category other than the given book.
 */
public interface BookListContract {

    interface BookListView extends BaseContract.BaseView {

        void showBookList(List<BookBean> results);
    }

    interface BookListPresenter extends BaseContract.PresenterBase<BookListView> {

        void requestBookList(String bookType, String bookId);
    }
}
