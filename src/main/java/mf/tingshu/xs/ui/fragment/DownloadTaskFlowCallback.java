/*
 * Keeps the task captured when the traffic warning was shown. On confirm it sends status 2 for
 * that task, by URL and chapter index, through the owning listener's fragment binder; cancel
 * leaves the task's status as it was.
 */
package mf.tingshu.xs.ui.fragment;

import tingshu.model.bean.DownloadTask;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;

class DownloadTaskFlowCallback implements DownloadFlowDialog.DownloadFlowListener {
    final DownloadTaskItemClickListener listener;
    final DownloadTask item;

    DownloadTaskFlowCallback(DownloadTaskItemClickListener listener, DownloadTask item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        //确认消耗流量后开始该任务
        listener.fragment.mDownloadBinder.updateTask(item.getUrl(), item.getChapterIndex(), 2);
    }
}
