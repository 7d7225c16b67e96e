/*
 * Hides the soft keyboard and removes focus from the chapter input when the view this listener is
 * attached to is clicked.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ErrorCorrectionHideKeyboardListener implements View.OnClickListener{
    final ErrorCorrectionActivity activity;

    ErrorCorrectionHideKeyboardListener(ErrorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The input method service may come back null; the hide is then skipped, but focus is
        // still cleared.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        activity.mErrorChapterEt.clearFocus();
    }
}
