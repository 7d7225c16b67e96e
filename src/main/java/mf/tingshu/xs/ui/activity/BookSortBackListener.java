/*
 * Closes the book category screen by finishing the activity when the back control is clicked.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class BookSortBackListener implements View.OnClickListener{
    final BookSortActivity activity;

    BookSortBackListener(BookSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
