/*
 * Reads the history list from the DataRepository singleton and passes it unchanged to the
 * inherited view field, which must be attached before requestHistory is called.
 */
package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.ChapterDetail;

import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.base.BasePresenter;

public class HistoryPresenter extends BasePresenter<HistoryContract.HistoryView> implements HistoryContract.Presenter {
    @Override
    public void requestHistory() {
        List<ChapterDetail> histories = DataRepository.getInstance().getHistories();
        view.showHistory(histories);
    }
}
