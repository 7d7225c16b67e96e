/*
 * Handles the downloading list's all-start/all-pause button. It sends a bulk status to the
 * download binder and updates the button icon, the label and the fragment's mAllPaused flag
 * together. Starting first checks connectivity, then the wifi-only setting, then the network type.
 * The start may be deferred to a traffic warning dialog answered by AllStartFlowCallback, or the
 * user may be sent to settings instead.
 */
package mf.tingshu.xs.ui.fragment;

import android.app.AlertDialog;
import android.view.View;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.activity.SettingActivity;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;
import mf.tingshu.xs.utils.ClickThrottle;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.ToastUtils;

class ChangeAllStateClickListener implements View.OnClickListener {
    final DownloadingFragment fragment;

    ChangeAllStateClickListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // An empty task list returns before the throttle check, so nothing flips when there is
        // nothing to change.
        if (fragment.mTaskAdapter.getItemCount() == 0) {
            ToastUtils.show("没有正在下载的任务");
            return;
        }
        //防抖动
        if (ClickThrottle.isFrequentClick(400)) {
            // Taps that ClickThrottle judges too frequent (given 400) are dropped with a toast, so
            // rapid taps cannot toggle the state back and forth.
            ToastUtils.show("点击太快了，慢一点儿…");
            return;
        }
        // mAllPaused false means the tasks run and the button offers "全部暂停"; pressing it pauses
        // everything and flips the label to "全部开始".
        if (!fragment.mAllPaused) {
            // Status 3 is sent for pause-all and 2 for start-all, the same codes the per-task row
            // click uses.
            fragment.mDownloadBinder.setAllStatus(3);
            fragment.mChangeAllStateIv.setBackgroundResource(R.drawable.ic_bookdetial_download_title);
            fragment.mChangeAllStateTv.setText("全部开始");
            fragment.mAllPaused = true;
        } else {
            //判断网络
            if (NetworkUtil.isNetworkAvailable()) {
                // Without wifi-only, wifi starts at once. On mobile data the start is immediate
                // unless the traffic tip is enabled, in which case the dialog asks first.
                if (!fragment.mDownloadManager.isWifiOnlyDownload()) {
                    //未设置仅wifi下载
                    if (NetworkUtil.isWifi(fragment.getContext())) {
                        //wifi网络直接开始
                        fragment.mDownloadBinder.setAllStatus(2);
                        fragment.mChangeAllStateIv.setBackgroundResource(R.drawable.ic_download_pause);
                        fragment.mChangeAllStateTv.setText("全部暂停");
                        fragment.mAllPaused = false;
                    } else {//4g网络
                        if (!fragment.mDownloadManager.isFlowTipEnabled()) {//设置允许在4g下下载,直接开始下载
                            fragment.mDownloadBinder.setAllStatus(2);
                            fragment.mChangeAllStateIv.setBackgroundResource(R.drawable.ic_download_pause);
                            fragment.mChangeAllStateTv.setText("全部暂停");
                            fragment.mAllPaused = false;
                        } else {//弹窗提示消耗流量
                            // The tip is switched off before the dialog shows.
                            // AllStartFlowCallback.onCancel does nothing, so the tip stays off
                            // even if the user cancels, and later starts on mobile data proceed
                            // without asking.
                            fragment.mDownloadManager.setFlowTipEnabled(false);
                            fragment.mFlowDialog = new DownloadFlowDialog(fragment.getContext());
                            // The start happens only in AllStartFlowCallback.onConfirm, which
                            // repeats the direct start-all steps; until then mAllPaused stays true
                            // and the label is unchanged.
                            fragment.mFlowDialog.setDownloadFlowListener(new AllStartFlowCallback(this));
                            fragment.mFlowDialog.show();
                        }
                    }
                } else {
                    //已设置仅wifi下载
                    if (NetworkUtil.isWifi(fragment.getContext())) {//判断网络是不是WiFi
                        fragment.mDownloadBinder.setAllStatus(2);
                        fragment.mChangeAllStateIv.setBackgroundResource(R.drawable.ic_download_pause);
                        fragment.mChangeAllStateTv.setText("全部暂停");
                        fragment.mAllPaused = false;
                    } else {
                        //弹窗提示
                        fragment.mAlertDialog = new AlertDialog.Builder(fragment.getContext()).setMessage("当前无wifi，您已设置仅使用wifi下载，如需继续下载，请修改您的下载设置。").setPositiveButton("重试", (dialog, which) -> {
                            SettingActivity.start(fragment.getContext());
                            dialog.dismiss();
                        }).setNegativeButton("暂不修改", (dialog, which) -> {
                            dialog.dismiss();
                        }).create();
                        fragment.mAlertDialog.show();
                    }
                }
            } else {
                // Offline, a start-all attempt leaves the tasks, label and mAllPaused untouched.
                ToastUtils.show("没有连接网络!");
            }
        }
    }

}
