/*
 * Toggles one download task when its row is tapped. Tasks with status 1 or 2 are sent status 3,
 * and tasks with status 3 or 4 are started with status 2. Starting goes through the same network
 * and wifi-only checks as the start-all button, and any other status is ignored. A start on mobile
 * data may go through a traffic dialog answered by DownloadTaskFlowCallback.
 */
package mf.tingshu.xs.ui.fragment;

import android.app.AlertDialog;
import android.view.View;

import tingshu.model.bean.DownloadTask;
import mf.tingshu.xs.ui.activity.SettingActivity;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.ToastUtils;

class DownloadTaskItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final DownloadingFragment fragment;

    DownloadTaskItemClickListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        DownloadTask item = fragment.mTaskAdapter.getItem(position);
        //原来状态
        int status = item.getStatus();
        //开始和暂停之间切换
        if (status == 1 || status == 2) {
            // The binder identifies a task by its URL together with its chapter index.
            fragment.mDownloadBinder.updateTask(item.getUrl(), item.getChapterIndex(), 3);
        } else if (status == 3 || status == 4) {//暂停变开始
            //判断网络
            if (NetworkUtil.isNetworkAvailable()) {
                // Example: with wifi-only off on mobile data, the task starts at once when the
                // traffic tip is off; when the tip is on, the dialog opens instead.
                if (!fragment.mDownloadManager.isWifiOnlyDownload()) {
                    if (NetworkUtil.isWifi(fragment.getContext())) {//判断网络是不是WiFi
                        fragment.mDownloadBinder.updateTask(item.getUrl(), item.getChapterIndex(), 2);

                    } else {//4g网络
                        if (!fragment.mDownloadManager.isFlowTipEnabled()) {
                            fragment.mDownloadBinder.updateTask(item.getUrl(), item.getChapterIndex(), 2);
                        } else {
                            // The tip is turned off before the dialog shows, so later taps on
                            // mobile data start without asking, whether or not this dialog is
                            // confirmed.
                            fragment.mDownloadManager.setFlowTipEnabled(false);
                            fragment.mFlowDialog = new DownloadFlowDialog(fragment.getContext());
                            // The tapped item is captured now, so confirming starts this same task
                            // object regardless of what the row position later holds.
                            fragment.mFlowDialog.setDownloadFlowListener(new DownloadTaskFlowCallback(this, item));
                            fragment.mFlowDialog.show();
                        }
                    }
                } else {
                    if (NetworkUtil.isWifi(fragment.getContext())) {//判断网络是不是WiFi
                        fragment.mDownloadBinder.updateTask(item.getUrl(), item.getChapterIndex(), 2);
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
                ToastUtils.show("没有连接网络!");
            }
        }
    }

}
