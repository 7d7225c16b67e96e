package mf.tingshu.xs.ui.dialog;

import android.view.View;

/**
 * Tells the dialog's listener about the second option, if one is set, and then always closes the
 * dialog.
 */
class PlayMenuSecondClickListener implements View.OnClickListener
{
    final PlayMenuDialog dialog;

    PlayMenuSecondClickListener(PlayMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null)
            dialog.listener.onBookDetailClicked();

        dialog.dismiss();
    }
}
