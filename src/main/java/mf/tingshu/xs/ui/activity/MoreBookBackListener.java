/*
 * Back button on the more-books screen; it only finishes the screen.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class MoreBookBackListener implements View.OnClickListener {
    final MoreBookActivity activity;

    MoreBookBackListener(MoreBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
