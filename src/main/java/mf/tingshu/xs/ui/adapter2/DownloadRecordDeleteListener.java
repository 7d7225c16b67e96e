package mf.tingshu.xs.ui.adapter2;

import android.view.View;

import java.util.List;

import tingshu.model.bean.BookSummary;
import mf.tingshu.xs.model.store.DataRepository;

class DownloadRecordDeleteListener implements View.OnClickListener {
	final DownloadRecordHolder holder;
	final BookSummary summary;
    final List chapters;
    final int position;

    DownloadRecordDeleteListener(DownloadRecordHolder h, BookSummary s, List c, int p) {
        this.holder = h;
        this.summary = s;
        this.chapters = c;
        this.position = p;
    }

    @Override
    public void onClick(View v) {
        holder.swipeMenu.quickClose();
        // The download record is removed at once. The files, chapters and book are removed later
        // on a worker thread.
        DataRepository.getInstance().deleteDownload(summary.getId());
        Thread deleteRunnable = new Thread(new DownloadRecordDeleteTask(this));
        deleteRunnable.start();
    }
}
