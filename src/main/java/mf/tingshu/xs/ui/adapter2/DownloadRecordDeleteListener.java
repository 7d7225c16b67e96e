/*
 * Deletes a downloaded book from its swipe menu: it closes the menu, drops the download record
 * right away, then leaves file, chapter and book cleanup to a background DownloadRecordDeleteTask.
 */
package mf.tingshu.xs.ui.adapter2;

import android.view.View;

import java.util.List;

import tingshu.model.bean.BookDetail;
import tingshu.model.bean.BookSummary;
import mf.tingshu.xs.model.store.DataRepository;

class DownloadRecordDeleteListener implements View.OnClickListener {
    final DownloadRecordHolder holder;
    final BookSummary summary;
    /**
     * This is the chapter list read at bind time, and it may be null.
     */
    final List<BookDetail> chapters;
    final int position;

    DownloadRecordDeleteListener(DownloadRecordHolder holder, BookSummary summary, List<BookDetail> chapters, int position) {
        this.holder = holder;
        this.summary = summary;
        this.chapters = chapters;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.swipeMenu.quickClose();
        // Only the download record is deleted on the click thread; everything else happens in the
        // task.
        DataRepository.getInstance().deleteDownload(summary.getId());
        new Thread(new DownloadRecordDeleteTask(this)).start();
    }
}
