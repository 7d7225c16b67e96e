package tingshu.model.bean;

import java.io.Serializable;

/**
 * The listening history of one book, table HISTORY_RECORD_BEAN (HistoryRecordBeanDao). As the
 * writers fill it: chapterId = book id (the key), volumeName = book title, prevChapterUrl = intro,
 * chapterName = cover URL, nextChapterUrl = update time, remark = id of the chapter playing,
 * pageCount = its index, sortOrder = position in ms, timestamp = when it was saved (ms).
 */
public class ChapterDetail implements Serializable {

    /**
     * Fixed, so saved forms of this class still read back after compatible changes. Change it only
     * when the stored fields stop matching.
     */
    private static final long serialVersionUID = 1L;

    private String chapterId;
    private String volumeName;
    private String prevChapterUrl;
    private String chapterName;
    private String nextChapterUrl;
    private String remark;
    private int pageCount;
    /**
     * Milliseconds in an int, so the largest position is 2,147,483,647 ms, about 596 hours.
     */
    private int sortOrder;
    private long timestamp;

    public ChapterDetail() {
    }

    public ChapterDetail(String chapterId, String volumeName, String prevChapterUrl,
            String chapterName, String nextChapterUrl, String remark, int pageCount, int sortOrder,
            long timestamp) {
        this.chapterId = chapterId;
        this.volumeName = volumeName;
        this.prevChapterUrl = prevChapterUrl;
        this.chapterName = chapterName;
        this.nextChapterUrl = nextChapterUrl;
        this.remark = remark;
        this.pageCount = pageCount;
        this.sortOrder = sortOrder;
        this.timestamp = timestamp;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public String getPrevChapterUrl() {
        return prevChapterUrl;
    }

    public void setPrevChapterUrl(String prevChapterUrl) {
        this.prevChapterUrl = prevChapterUrl;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getNextChapterUrl() {
        return nextChapterUrl;
    }

    public void setNextChapterUrl(String nextChapterUrl) {
        this.nextChapterUrl = nextChapterUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // The same fields under the other names the callers use.

    public String getId() {
        // getId gives the book id, getTitle the title, getCoverUrl the cover URL kept in
        // chapterName, and getPosition the chapter index kept in pageCount. They are read-only, so
        // writes go through the original setters.
        return chapterId;
    }

    public String getTitle() {
        return volumeName;
    }

    public String getCoverUrl() {
        return chapterName;
    }

    public int getPosition() {
        return pageCount;
    }
}
