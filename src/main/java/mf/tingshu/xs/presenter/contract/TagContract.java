package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookListItem;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for the collected books, shown as BookListItem entries.
 */
public interface TagContract {

    interface TagView extends BaseContract.BaseView {

        void showCollects(List<BookListItem> results);

    }

    interface TagPresenter extends BaseContract.PresenterBase<TagView> {

        void requestCollects();

    }
}
