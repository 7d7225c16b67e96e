/*
 * Pull-to-refresh on the feedback screen asks `activity.content` to reload its page.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.widget.MyRefreshLayout;

class FeedbackRefreshListener implements MyRefreshLayout.OnLoadMoreListener {
    final FeedbackActivity activity;

    FeedbackRefreshListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.content.reload();
    }
}
