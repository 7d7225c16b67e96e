/*
 * Opens ErrorChoiceActivity for a result under request code 1, which the report screen's result
 * handling must match to read the choice.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.view.View;

class ErrorCorrectionChoiceListener implements View.OnClickListener{
    final ErrorCorrectionActivity activity;

    ErrorCorrectionChoiceListener(ErrorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ErrorChoiceActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
