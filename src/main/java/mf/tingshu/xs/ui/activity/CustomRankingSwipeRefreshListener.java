/*
 * Pull-to-refresh restarts the ranking list at page 1 for the current list id; ranking pages count
 * from 1, while the category and search lists reset to 0.
 */
package mf.tingshu.xs.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import mf.tingshu.xs.presenter.contract.BookRankContract;

class CustomRankingSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CustomRankingActivity activity;

    CustomRankingSwipeRefreshListener(CustomRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        ((BookRankContract.BookRankPresenter) activity.presenter).requestBookRank(activity.page, activity.listId);
    }
}
