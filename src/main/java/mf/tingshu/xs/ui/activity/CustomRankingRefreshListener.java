/*
 * Handles load-more from the refresh layout by setting the page counter back to 1 and requesting
 * that ranking page for the current list id.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.presenter.contract.BookRankContract;
import mf.tingshu.xs.widget.MyRefreshLayout;

class CustomRankingRefreshListener implements MyRefreshLayout.OnLoadMoreListener {
    final CustomRankingActivity activity;

    CustomRankingRefreshListener(CustomRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page = 1;
        ((BookRankContract.BookRankPresenter) activity.presenter).requestBookRank(activity.page, activity.listId);
    }
}
