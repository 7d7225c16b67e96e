/*
 * Bridges FileDownloader callbacks for one DownloadTask to the DownloadService that started it.
 * Each event reports a status code through notifyProgress and notifyProgressState. The error and
 * completed callbacks also update the service's downloadList and database, and both end by calling
 * finishTask. Because one instance holds the service and a single task item, each listener belongs
 * to exactly one task.
 */
package mf.tingshu.xs.service;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import mf.tingshu.xs.AppConstants;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.DownloadTask;

class DownloadTaskListener extends FileDownloadSampleListener {

    final DownloadService downloadService;
    final DownloadTask downloadItem;

    DownloadTaskListener(DownloadService downloadService, DownloadTask downloadItem) {
        this.downloadService = downloadService;
        this.downloadItem = downloadItem;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
        // Pending reports status 1 with -1 for both byte counts, since no sizes are known yet.
        downloadService.notifyProgressState(downloadItem.getBookId(), 1, -1, -1);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        // A progress event counts as active only while the service's downloading flag is set and
        // the item's status is 1. Otherwise the same byte counts are reported under state 3, and
        // the per-chapter notifyProgress call is skipped.
        if (downloadService.downloading && downloadItem.getStatus() == 1) {
            downloadService.notifyProgress(downloadItem.getUrl(), downloadItem.getChapterIndex(), 1, soFarBytes, totalBytes);
            downloadService.notifyProgressState(downloadItem.getBookId(), 1, soFarBytes, totalBytes);
        } else {
            downloadService.notifyProgressState(downloadItem.getBookId(), 3, soFarBytes, totalBytes);
        }
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        downloadService.notifyProgress(downloadItem.getUrl(), downloadItem.getChapterIndex(), 4, 0, 0);
        downloadService.notifyProgressState(downloadItem.getBookId(), 4, 0, 0);
        // Marks the first list entry with the same book id as status 4. The loop breaks at that
        // match, so any later entries of the same book keep their status.
        for (int i = 0; i < downloadService.downloadList.size(); i++) {
            DownloadTask item = downloadService.downloadList.get(i);
            if (downloadItem.getBookId().equals(item.getBookId())) {
                item.setStatus(4);
                break;
            }
        }
        downloadService.finishTask(downloadItem);

    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);

        // Builds a chapter record from the task. The book id goes into cover, the file path into
        // author, the chapter index into chapterCount and the url into intro. ChapterListHolder
        // later reads the url and id back from intro and cover for its cache check.
        BookDetail book = new BookDetail();
        book.setCover(downloadItem.getBookId());
        book.setBookName(downloadItem.getBookName());
        book.setAuthor(downloadItem.getFilePath());
        book.setChapterCount(downloadItem.getChapterIndex());
        book.setIntro(downloadItem.getUrl());
        downloadService.database.saveChapter(book);

        // Requests book details for the task url asynchronously. DownloadCallback saves them and
        // posts its event when the reply arrives, which may happen after the steps below have run.
        downloadService.httpClient.asyncGet(AppConstants.bookDetailUrl(downloadItem.getUrl()), new DownloadCallback(this));

        // The finished item leaves both the in-memory list and the database. Listeners then get
        // status 5 and the updated list before the task is finished.
        downloadService.downloadList.remove(downloadItem);
        downloadService.database.deleteShelfItem(downloadItem);
        downloadService.notifyProgress(downloadItem.getUrl(), downloadItem.getChapterIndex(), 5, 0, 0);
        downloadService.notifyListChanged(downloadService.downloadList);
        downloadService.finishTask(downloadItem);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        super.warn(task);
    }
}
