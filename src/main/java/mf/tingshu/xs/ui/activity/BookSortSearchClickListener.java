/*
 * Opens the search screen from the category screen when the search control is clicked.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class BookSortSearchClickListener implements View.OnClickListener {
    final BookSortActivity activity;

    BookSortSearchClickListener(BookSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.start(activity);
    }
}
