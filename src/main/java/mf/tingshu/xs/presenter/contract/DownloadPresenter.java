/*
 * Loads the download list from the DataRepository singleton and hands it unchanged to the view
 * field inherited from BasePresenter, which must be set before requestDownloads runs.
 */
package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookSummary;

import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.base.BasePresenter;

public class DownloadPresenter extends BasePresenter<DownloadContract.DownloadView> implements DownloadContract.Presenter {
    @Override
    public void requestDownloads() {
        List<BookSummary> downloads = DataRepository.getInstance().getDownloads();
        view.showDownloads(downloads);
    }

}
