/*
 * MVP contract where the presenter's requestHistory is answered by the view's showHistory with a
 * list of ChapterDetail items.
 */
package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.ui.base.BaseContract;

public interface HistoryContract {

    interface HistoryView extends BaseContract.BaseView {

        void showHistory(List<ChapterDetail> histories);

    }

    interface Presenter extends BaseContract.PresenterBase<HistoryView> {

        void requestHistory();

    }
}
