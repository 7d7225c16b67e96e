/*
 * Finishes the error choice screen when its back control is clicked.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class ErrorChoiceBackListener implements View.OnClickListener{
    final ErrorChoiceActivity activity;

    ErrorChoiceBackListener(ErrorChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
