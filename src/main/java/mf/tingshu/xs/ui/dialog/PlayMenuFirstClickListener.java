package mf.tingshu.xs.ui.dialog;

import android.view.View;

/**
 * Tells the dialog's listener about the first option, if one is set, and then always closes the
 * dialog.
 */
class PlayMenuFirstClickListener implements View.OnClickListener
{
    final PlayMenuDialog dialog;

    PlayMenuFirstClickListener(PlayMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null)
            dialog.listener.onFeedbackClick();

        dialog.dismiss();
    }
}
