/*
 * Pull-to-refresh on the downloaded list asks the fragment's presenter, cast to the download
 * contract, to request downloads again; the cast throws if the presenter is of another type.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import mf.tingshu.xs.presenter.contract.DownloadContract;

class HasDownloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HasDownloadFragment fragment;

    HasDownloadRefreshListener(HasDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((DownloadContract.Presenter) fragment.mPresenter).requestDownloads();
    }
}
