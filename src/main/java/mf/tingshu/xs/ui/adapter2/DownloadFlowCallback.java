/*
 * Receives the answer from the mobile-data download prompt that ChapterClickListener shows;
 * confirming queues that listener's chapter through its holder.
 */
package mf.tingshu.xs.ui.adapter2;

import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;

class DownloadFlowCallback implements DownloadFlowDialog.DownloadFlowListener {
    final ChapterClickListener listener;

    DownloadFlowCallback(ChapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.holder.saveChapter(listener.chapter);
    }

    /**
     * Cancelling queues nothing, and the mobile-data flag stays cleared by the listener.
     */
    @Override
    public void onCancel() {

    }

}
