package mf.tingshu.xs.ui.dialog;

import android.view.View;

/**
 * Tells the dialog's listener about the cancel option, if one is set, and then always closes the
 * dialog.
 */
class PlayerFlowCancelClickListener implements View.OnClickListener
{
    final PlayerFlowDialog dialog;

    PlayerFlowCancelClickListener(PlayerFlowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after wiring is used. The callback runs
        // before dismiss.
        if (dialog.listener != null)
            dialog.listener.onFlowCancelled();

        dialog.dismiss();
    }
}
