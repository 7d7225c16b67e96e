/*
 * Finishes the search screen when its back control is clicked.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class SearchBackListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
