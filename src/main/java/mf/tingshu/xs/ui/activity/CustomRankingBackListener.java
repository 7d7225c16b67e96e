/*
 * Finishes the custom ranking screen when its back control is clicked.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class CustomRankingBackListener implements View.OnClickListener{
    final CustomRankingActivity activity;

    CustomRankingBackListener(CustomRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
