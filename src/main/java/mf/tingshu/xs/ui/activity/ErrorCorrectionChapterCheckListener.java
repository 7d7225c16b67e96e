/*
 * Selects the choose-chapter radio button. Clearing the group first makes the check-changed
 * callback fire even when that button was already checked.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import mf.tingshu.xs.R;

class ErrorCorrectionChapterCheckListener implements View.OnClickListener{
    final ErrorCorrectionActivity activity;

    ErrorCorrectionChapterCheckListener(ErrorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mChoiceChapterRg.clearCheck();
        activity.mChoiceChapterRg.check(R.id.error_rb_choice_chapter);
    }
}
