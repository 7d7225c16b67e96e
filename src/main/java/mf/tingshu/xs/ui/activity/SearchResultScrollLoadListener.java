/*
 * Requests the next page of search results when the list is scrolled to its end, or shows a toast
 * when none remain.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.presenter.contract.BookMoreContract;
import mf.tingshu.xs.utils.ToastUtils;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

class SearchResultScrollLoadListener implements ScrollRefreshRecyclerView.OnLoadMoreListener {
    final SearchResultActivity activity;

    SearchResultScrollLoadListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The counter rises before the check: with totalPages 3, page 1 becomes 2 and is
        // requested, then 3 fails the check and only toasts.
        activity.page++;
        if (activity.page < activity.totalPages) {
            ((BookMoreContract.BookMorePresenter) activity.presenter).requestMoreBooksPage(activity.keyword, activity.page);
        } else {
            ToastUtils.showToast("已经到底部了");
        }
    }
}
