/*
 * Loads the next category page when the list is scrolled to its end, or shows a toast when no
 * pages remain.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.presenter.contract.BookPageContract;
import mf.tingshu.xs.utils.ToastUtils;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

class BookSortScrollLoadListener implements ScrollRefreshRecyclerView.OnLoadMoreListener {
    final BookSortActivity activity;

    BookSortScrollLoadListener(BookSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The counter rises before the check, so with totalPages 5 a call at page 4 moves to 5 and
        // only toasts, and each later call raises it again.
        activity.page++;
        if (activity.page < activity.totalPages) {
            ((BookPageContract.BookPagePresenter) activity.presenter).requestPage(activity.sortId, activity.page);
        } else {
            ToastUtils.showToast("已经到底部了");
        }
    }
}
