/*
 * When scrolling reaches the end, this loads the next ranking page. page is incremented before the
 * call, so from page 1 the request is for page 2, and the fragment keeps the new value.
 */
package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.presenter.contract.BookShelfContract;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

class RankingLoadMoreListener implements ScrollRefreshRecyclerView.OnLoadMoreListener {
    final RankingListFragment fragment;

    RankingLoadMoreListener(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ((BookShelfContract.BookShelfPresenter) fragment.mPresenter).loadShelfPage(++fragment.page, fragment.sortId);
    }
}
