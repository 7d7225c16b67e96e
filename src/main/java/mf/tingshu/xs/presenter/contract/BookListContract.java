package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for a book list filtered by gender and type.
 */
public interface BookListContract {

    interface BookListView extends BaseContract.BaseView {

        void showBookList(List<BookBean> results);
    }

    interface BookListPresenter extends BaseContract.PresenterBase<BookListView> {

        void requestBookList(String gender, String type);
    }
}
