package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;

/**
 * Confirming the mobile-data warning opens the batch-download popup; cancelling does nothing.
 */
class DownloadFlowCallback2 implements DownloadFlowDialog.DownloadFlowListener {
    final DownloadButtonClickListener owner;

    DownloadFlowCallback2(DownloadButtonClickListener owner) {this.owner = owner;}

    @Override
    public void onConfirm() {
        owner.fragment.batchDownloadPopup.showAsDropDown(owner.fragment.mDownloadBtn);
    }

    @Override
    public void onCancel() {

    }
}
