package mf.tingshu.xs.ui.dialog;

import android.view.View;

/**
 * Tells the dialog's listener about the allow-today option, if one is set, and then always closes the
 * dialog.
 */
class PlayerFlowAllowTodayClickListener implements View.OnClickListener
{
    final PlayerFlowDialog dialog;

    PlayerFlowAllowTodayClickListener(PlayerFlowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after wiring is used. The callback runs
        // before dismiss.
        if (dialog.listener != null)
            dialog.listener.onFlowTimeSaved();

        dialog.dismiss();
    }
}
