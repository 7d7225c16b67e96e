/*
 * Finishes the search result screen when its back control is clicked.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class SearchResultBackListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultBackListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
