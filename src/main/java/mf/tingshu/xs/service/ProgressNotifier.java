/*
 * Runnable that DownloadService posts to its main-thread handler to deliver one chapter state
 * change to the service's state listener.
 */
package mf.tingshu.xs.service;

class ProgressNotifier implements Runnable {
    /**
     * Holds the task url that notifyProgress passes in; it becomes the first argument of
     * onStateChanged.
     */
    final String bookId;
    final int state;
    final int progress;
    final int total;
    final DownloadService service;
    final int chapterIndex;

    ProgressNotifier(DownloadService service, String bookId, int chapterIndex, int state,
                     int progress, int total) {
        this.service = service;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.state = state;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        if (service.stateListener != null) {
            service.stateListener.onStateChanged(bookId, chapterIndex, state, progress, total);
        }
    }
}
