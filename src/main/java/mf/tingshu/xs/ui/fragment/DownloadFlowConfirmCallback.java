/*
 * Answers the traffic warning shown for a single chapter: confirming asks the download binder to
 * update that chapter's task with the value 2 and stores the result in isClickEnabled, while
 * cancelling re-enables clicks.
 */
package mf.tingshu.xs.ui.fragment;

import mf.tingshu.xs.event.ChapterInfo;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;

class DownloadFlowConfirmCallback implements DownloadFlowDialog.DownloadFlowListener {
    final BookPlaylistFragment fragment;
    final ChapterInfo info;

    DownloadFlowConfirmCallback(BookPlaylistFragment fragment, ChapterInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onConfirm() {
        fragment.isClickEnabled = fragment.downloadBinder.updateTask(info.getChapterTitle(), info.getChapterOrder()
                , 2);
    }

    @Override
    public void onCancel() {
        fragment.isClickEnabled = true;
    }
}
