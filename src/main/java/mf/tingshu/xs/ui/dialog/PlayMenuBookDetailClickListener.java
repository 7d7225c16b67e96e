package mf.tingshu.xs.ui.dialog;

import android.view.View;

/**
 * Tells the dialog's listener about the book-detail option, if one is set, and then always closes the
 * dialog.
 */
class PlayMenuBookDetailClickListener implements View.OnClickListener
{
    final PlayMenuDialog dialog;

    PlayMenuBookDetailClickListener(PlayMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after wiring is used. The callback runs
        // before dismiss.
        if (dialog.listener != null)
            dialog.listener.onBookDetailClicked();

        dialog.dismiss();
    }
}
