/*
 * When the downloading list has items, this clears every task through the binder; otherwise it
 * only shows a toast. It needs mDownloadBinder to be bound already.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import mf.tingshu.xs.utils.ToastUtils;

class DeleteAllClickListener implements View.OnClickListener {
    final DownloadingFragment fragment;

    DeleteAllClickListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.mTaskAdapter.getItemCount() == 0) {
            ToastUtils.show("没有可删除的任务");
        } else {
            fragment.mDownloadBinder.clearAll();
        }
    }
}
