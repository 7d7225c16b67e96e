package mf.tingshu.xs.event;

/**
 * A playlist download action. chapterId is the action (1 cached chapter deleted, 2 start,
 * 3 pause); chapterTitle holds the book id and chapterOrder the chapter index.
 */
public class ChapterInfo {

    /**
     * Unless set, this stays 0, which matches none of the actions 1 to 3.
     */
    private int chapterId;
    /**
     * Carries the book id, so it is compared with book ids and not shown as a title.
     */
    private String chapterTitle;
    private int chapterOrder;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }
}
