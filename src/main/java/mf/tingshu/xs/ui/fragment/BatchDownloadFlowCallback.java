/*
 * Listens to the mobile-data warning dialog that the download button opens: confirming shows the
 * batch download popup under the download button, and cancelling does nothing.
 */
package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;

class BatchDownloadFlowCallback implements DownloadFlowDialog.DownloadFlowListener {
    final DownloadButtonClickListener owner;

    BatchDownloadFlowCallback(DownloadButtonClickListener owner) {this.owner = owner;}

    @Override
    public void onConfirm() {
        owner.fragment.batchDownloadPopup.showAsDropDown(owner.fragment.mDownloadBtn);
    }

    @Override
    public void onCancel() {

    }
}
