/*
 * Requests the next ranking page for the current list when the list is scrolled to its end. No
 * upper bound is checked here, so each call raises the counter and sends a request.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.presenter.contract.BookRankContract;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

class CustomRankingScrollLoadListener implements ScrollRefreshRecyclerView.OnLoadMoreListener {
    final CustomRankingActivity activity;

    CustomRankingScrollLoadListener(CustomRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        ((BookRankContract.BookRankPresenter) activity.presenter).requestBookRank(activity.page, activity.listId);
    }
}
