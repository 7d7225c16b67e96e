package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseContract;

/**
 * Contract for ranking lists chosen by a type and an id.
 */
public interface BookRankContract {

    interface BookRankView extends BaseContract.BaseView {

        void showBookRank(List<BookBean> results);

    }

    interface BookRankPresenter extends BaseContract.PresenterBase<BookRankView> {

        void requestBookRank(int type, String id);

    }
}
