/*
 * Finishes the disclaimer screen when its back control is clicked.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class DisclaimerBackListener implements View.OnClickListener{
    final DisclaimerActivity activity;

    DisclaimerBackListener(DisclaimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
