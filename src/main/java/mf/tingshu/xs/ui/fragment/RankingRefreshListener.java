/*
 * Pull-to-refresh resets the ranking to page 1 and reloads it with the current sortId; because
 * page is reset, the next load-more requests page 2.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import mf.tingshu.xs.presenter.contract.BookShelfContract;

class RankingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RankingListFragment fragment;

    RankingRefreshListener(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        ((BookShelfContract.BookShelfPresenter) fragment.mPresenter).loadShelfPage(fragment.page, fragment.sortId);
    }
}
