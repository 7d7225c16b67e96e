/*
 * MVP contract where the presenter's requestDownloads is answered by the view's showDownloads with
 * a list of BookSummary items.
 */
package mf.tingshu.xs.presenter.contract;

import java.util.List;

import tingshu.model.bean.BookSummary;
import mf.tingshu.xs.ui.base.BaseContract;

public interface DownloadContract {

    interface DownloadView extends BaseContract.BaseView {

        void showDownloads(List<BookSummary> results);

    }

    interface Presenter extends BaseContract.PresenterBase<DownloadView> {

        void requestDownloads();

    }
}
