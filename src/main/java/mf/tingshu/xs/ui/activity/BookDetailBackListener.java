/*
 * Back button on the book detail screen: it first returns to the player when `fromPlayer` is set,
 * then closes the detail screen in both cases.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class BookDetailBackListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookDetailBackListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.fromPlayer) {
            activity.returnToPlayer();
        }
        activity.finish();
    }
}
