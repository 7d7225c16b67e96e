package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for a custom ranking list, loaded page by page.
 */
public interface BookRankContract {

    interface BookRankView extends BaseContract.BaseView {

        void showBookRank(List<BookBean> results);

    }

    interface BookRankPresenter extends BaseContract.PresenterBase<BookRankView> {

        void requestBookRank(int page, String listId);

    }
}
