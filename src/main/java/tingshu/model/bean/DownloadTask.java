package tingshu.model.bean;

/**
 * One chapter download on the shelf, table DOWNLOAD_TASK (DownloadTaskDao). As the writers fill it:
 * bookId = chapter id (the key), url = book id, bookName = chapter title, filePath = chapter link,
 * chapterIndex = chapter index, status 1 running, 2 waiting, 3 paused, 4 failed, 5 done, 6 VIP.
 * A new task waits (2): the playlist posts it without a status and DownloadService queues only
 * waiting tasks.
 */
public class DownloadTask {

    private String bookId;
    private String url;
    private String bookName;
    private String filePath;
    private int chapterIndex;
    /**
     * Changing this default would keep tasks posted without a status out of DownloadService's
     * queue.
     */
    private int status = 2;
    /**
     * Byte counts are ints, so a size over 2,147,483,647 bytes (about 2 GiB) does not fit.
     */
    private int totalBytes;
    private int downloadedBytes;

    public DownloadTask() {
    }

    /**
     * Status is taken as given here, with no default, so pass 2 for a task that should be queued.
     */
    public DownloadTask(String bookId, String url, String bookName, String filePath,
            int chapterIndex, int status, int totalBytes, int downloadedBytes) {
        this.bookId = bookId;
        this.url = url;
        this.bookName = bookName;
        this.filePath = filePath;
        this.chapterIndex = chapterIndex;
        this.status = status;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(int downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }
}
