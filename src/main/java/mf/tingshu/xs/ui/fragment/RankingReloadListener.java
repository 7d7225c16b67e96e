/*
 * Answers a load-more gesture on the ranking list by asking the fragment's presenter for shelf
 * page 1 of the fragment's sortId; mPresenter must be a BookShelfContract.BookShelfPresenter, or
 * the cast throws.
 */
package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.presenter.contract.BookShelfContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

class RankingReloadListener implements MyRefreshLayout.OnLoadMoreListener {
    final RankingListFragment fragment;

    RankingReloadListener(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ((BookShelfContract.BookShelfPresenter) fragment.mPresenter).loadShelfPage(1, fragment.sortId);

    }
}
