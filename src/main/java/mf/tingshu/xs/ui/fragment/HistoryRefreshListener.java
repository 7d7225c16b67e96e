/*
 * Pull-to-refresh on the history list asks the fragment's presenter, cast to the history contract,
 * to request history again; the cast throws if the presenter is of another type.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import mf.tingshu.xs.presenter.contract.HistoryContract;

class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HistoryFragment fragment;

    HistoryRefreshListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((HistoryContract.Presenter) fragment.mPresenter).requestHistory();
    }
}
