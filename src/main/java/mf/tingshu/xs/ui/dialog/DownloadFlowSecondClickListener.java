package mf.tingshu.xs.ui.dialog;

import android.view.View;

/**
 * Tells the dialog's listener about the second option, if one is set, and then always closes the
 * dialog.
 */
class DownloadFlowSecondClickListener implements View.OnClickListener
{
    final DownloadFlowDialog dialog;

    DownloadFlowSecondClickListener(DownloadFlowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null)
            dialog.listener.onConfirm();

        dialog.dismiss();
    }
}
