package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;

/**
 * Listener for the mobile data prompt that the all-start button shows.
 */
class AllStartFlowCallback implements DownloadFlowDialog.DownloadFlowListener {
    /**
     * Gives access to the fragment whose download binder and buttons change.
     */
    final ChangeAllStateClickListener parent;

    AllStartFlowCallback(ChangeAllStateClickListener parent) {
        this.parent = parent;
    }

    /**
     * Cancel leaves every task and the button unchanged.
     */
    @Override
    public void onCancel() {

    }

    /**
     * Does the same as the direct all-start branch: setAllStatus(2), then the label flips to
     * "全部暂停" and mAllPaused becomes false.
     */
    @Override
    public void onConfirm() {
        //确认消耗流量后全部开始
        parent.fragment.mDownloadBinder.setAllStatus(2);
        // The icon and label change only after setAllStatus(2) was issued, so the button shows a
        // state already requested.
        parent.fragment.mChangeAllStateIv.setBackgroundResource(R.drawable.ic_download_pause);
        parent.fragment.mChangeAllStateTv.setText("全部暂停");
        parent.fragment.mAllPaused = false;
    }
}
