/*
 * Runs off the main thread to finish deleting a downloaded book: it removes the book's cache
 * directory, each chapter record from the bind-time list and the book record, then after 100 ms
 * posts a BookState with index 6, the summary and the row position.
 */
package mf.tingshu.xs.ui.adapter2;

import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;
import mf.tingshu.xs.utils.BookCacheUtil;

class DownloadRecordDeleteTask implements Runnable {
    final DownloadRecordDeleteListener listener;

    DownloadRecordDeleteTask(DownloadRecordDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            BookCacheUtil.deleteRecursive(BookCacheUtil.getBookDir(listener.summary.getId()));
            // A null list means no chapter records were found at bind time, so only the book
            // record is removed.
            if (listener.chapters != null) {
                for (int i = 0; i < listener.chapters.size(); i++) {
                    listener.holder.bookManager.deleteChapter(listener.chapters.get(i));
                }
            }
            listener.holder.bookManager.deleteBook(listener.summary.getId());
            Thread.sleep(100);
            BookState state = new BookState();
            state.setIndex(6);
            state.setShelfItem(listener.summary);
            state.setCount(listener.position);
            RxBus.getInstance().post(state);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
