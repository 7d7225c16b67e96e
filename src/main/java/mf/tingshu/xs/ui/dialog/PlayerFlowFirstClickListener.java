package mf.tingshu.xs.ui.dialog;

import android.view.View;

/**
 * Tells the dialog's listener about the first option, if one is set, and then always closes the
 * dialog.
 */
class PlayerFlowFirstClickListener implements View.OnClickListener
{
    final PlayerFlowDialog dialog;

    PlayerFlowFirstClickListener(PlayerFlowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null)
            dialog.listener.onFlowCancelled();

        dialog.dismiss();
    }
}
