/*
 * Finishes the ranking list screen when its back control is clicked.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class RankingListBackListener implements View.OnClickListener {
    final RankingListActivity activity;

    RankingListBackListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
