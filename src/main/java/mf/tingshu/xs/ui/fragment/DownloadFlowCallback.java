package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;

/**
 * Listener for the mobile data prompt that the all-start button shows.
 */
class DownloadFlowCallback implements DownloadFlowDialog.DownloadFlowListener {
    final ChangeAllStateClickListener parent;

    DownloadFlowCallback(ChangeAllStateClickListener parent) {
        this.parent = parent;
    }

    /**
     * Cancel leaves every task and the button unchanged.
     */
    @Override
    public void onCancel() {

    }

    /**
     * Does the same as the direct all-start branch: setAllStatus(3), then the label flips to
     * "全部开始" and mAllPaused becomes true.
     */
    @Override
    public void onConfirm() {
        //确认消耗流量后全部开始
        parent.fragment.mDownloadBinder.setAllStatus(3);
        parent.fragment.mChangeAllStateIv.setBackgroundResource(R.drawable.ic_bookdetial_download_title);
        parent.fragment.mChangeAllStateTv.setText("全部开始");
        parent.fragment.mAllPaused = true;
    }
}
