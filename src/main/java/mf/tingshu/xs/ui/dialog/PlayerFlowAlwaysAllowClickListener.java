package mf.tingshu.xs.ui.dialog;

import android.view.View;

/**
 * Tells the dialog's listener about the always-allow option, if one is set, and then always closes the
 * dialog.
 */
class PlayerFlowAlwaysAllowClickListener implements View.OnClickListener
{
    final PlayerFlowDialog dialog;

    PlayerFlowAlwaysAllowClickListener(PlayerFlowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after wiring is used. The callback runs
        // before dismiss.
        if (dialog.listener != null)
            dialog.listener.onFlowStopAfterCurrent();

        dialog.dismiss();
    }
}
