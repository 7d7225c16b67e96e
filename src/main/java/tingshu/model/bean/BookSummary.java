/*
 * Holds one downloaded book as seven string fields, filled through the full constructor or the
 * setters with no checks, so any field may be null. Three extra getters return existing fields
 * under other names: getCategory gives longIntro, getLatestChapter gives latelyFollower and
 * getStatus gives author. One setter therefore changes what both of its names return.
 */
package tingshu.model.bean;

/**
 * A downloaded book, table DOWNLOAD_RECORD_BEAN (DownloadRecordBeanDao), keyed by the book id.
 */
public class BookSummary {

    private String id;
    private String title;
    private String author;
    private String longIntro;
    private String latelyFollower;
    private String cover;
    private String updated;

    /**
     * Leaves every field null until the setters fill it.
     */
    public BookSummary() {
    }

    public BookSummary(String id, String title, String author, String longIntro,
            String latelyFollower, String cover, String updated) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.longIntro = longIntro;
        this.latelyFollower = latelyFollower;
        this.cover = cover;
        this.updated = updated;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLongIntro() {
        return longIntro;
    }

    public void setLongIntro(String longIntro) {
        this.longIntro = longIntro;
    }

    public String getLatelyFollower() {
        return latelyFollower;
    }

    public void setLatelyFollower(String latelyFollower) {
        this.latelyFollower = latelyFollower;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    // The names DownloadRecordHolder reads for its content, follower and author views.

    public String getCategory() {
        // No category field exists; this is the long intro text.
        return longIntro;
    }

    public String getLatestChapter() {
        return latelyFollower;
    }

    /**
     * Returns the author field, so setAuthor("x") makes getStatus() return "x" too.
     */
    public String getStatus() {
        return author;
    }
}
