/*
 * Decides what the download button does from network state and the fragment's download settings.
 * Without a network only a toast appears. With the Wi-Fi-only setting, Wi-Fi opens the batch
 * download popup, and any other connection shows a dialog whose positive button opens settings.
 * Otherwise, if the mobile download flag is set, the flag is cleared and a traffic dialog is shown
 * whose confirm callback opens the popup; if the flag is not set, the popup opens at once.
 */
package mf.tingshu.xs.ui.fragment;

import android.app.AlertDialog;
import android.view.View;

import mf.tingshu.xs.ui.activity.SettingActivity;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.ToastUtils;

class DownloadButtonClickListener implements View.OnClickListener {
    final BookPlaylistFragment fragment;

    DownloadButtonClickListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show("无可用网络，请检查网络状态");
        } else {
            if (fragment.downloadConfig.isWifiDownload()) {    // 仅使用WIFI下载
                if (NetworkUtil.isWifi(fragment.getContext())) {
                    fragment.batchDownloadPopup.showAsDropDown(fragment.mDownloadBtn);
                } else {
                    fragment.alertDialog = new AlertDialog.Builder(fragment.getContext()).setMessage("当前无wifi，您已设置仅使用wifi下载，如需继续下载，请修改您的下载设置。").setPositiveButton
                            ("重试", (dialog, which) -> {
                                SettingActivity.start(fragment.getContext());
                                dialog.dismiss();
                            }).setNegativeButton("暂不修改", (dialog, which) -> dialog.dismiss()).create();
                    fragment.alertDialog.show();
                }
            } else {
                if (fragment.downloadConfig.isMobileDownload()) {
                    // The flag is cleared before the dialog shows, so the next press goes straight
                    // to the popup unless the flag is set again elsewhere.
                    fragment.downloadConfig.setMobileDownload(false);
                    fragment.downloadFlowDialog = new DownloadFlowDialog(fragment.getContext());
                    fragment.downloadFlowDialog.setDownloadFlowListener(new BatchDownloadFlowCallback(this));
                    fragment.downloadFlowDialog.show();
                } else {
                    fragment.batchDownloadPopup.showAsDropDown(fragment.mDownloadBtn);
                }
            }
        }
    }
}
