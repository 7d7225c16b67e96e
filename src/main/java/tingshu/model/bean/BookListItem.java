package tingshu.model.bean;

/**
 * A collected (subscribed) book, table COLLECT_RECORD_BEAN (CollectRecordBeanDao). As the
 * writers fill it: title = book id (the key), cover = book name, author = cover URL,
 * description = intro, tag = update time, createdAt = when it was collected (ms).
 */
public class BookListItem {

    private String title;
    private String cover;
    private String author;
    private String description;
    private String tag;
    /**
     * Milliseconds. The other fields hold the values listed above, whatever their names say.
     */
    private long createdAt;

    public BookListItem() {
    }

    /**
     * Arguments follow the field order. The first one is the book id key, so two items with the
     * same first argument stand for the same row.
     */
    public BookListItem(String title, String cover, String author, String description, String tag,
            long createdAt) {
        this.title = title;
        this.cover = cover;
        this.author = author;
        this.description = description;
        this.tag = tag;
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
