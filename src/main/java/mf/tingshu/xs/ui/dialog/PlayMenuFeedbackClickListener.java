package mf.tingshu.xs.ui.dialog;

import android.view.View;

/**
 * Tells the dialog's listener about the feedback option, if one is set, and then always closes the
 * dialog.
 */
class PlayMenuFeedbackClickListener implements View.OnClickListener
{
    final PlayMenuDialog dialog;

    PlayMenuFeedbackClickListener(PlayMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after wiring is used. The callback runs
        // before dismiss.
        if (dialog.listener != null)
            dialog.listener.onFeedbackClick();

        dialog.dismiss();
    }
}
