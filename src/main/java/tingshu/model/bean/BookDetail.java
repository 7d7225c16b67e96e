package tingshu.model.bean;

/**
 * One chapter of a book: id, title, link (for the content URL), the book id and its index in
 * the chapter list. Stored in table BOOK_CHAPTER_BEAN by BookChapterBeanDao once its audio is
 * downloaded. readProgress (download state, -1 = none), wordCount/score (download progress) and
 * finished (the chapter now playing) are screen state only.
 */
public class BookDetail {

    private String id;
    private String title;
    private String link;
    private String bookId;
    private int order;
    private int readProgress = -1;
    private int wordCount;
    private int score;
    private boolean finished;

    public BookDetail() {
    }

    /**
     * The screen-state fields keep their defaults here: readProgress -1, both progress counts 0,
     * not playing.
     */
    public BookDetail(String id, String title, String link, String bookId, int order) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.bookId = bookId;
        this.order = order;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getReadProgress() {
        return readProgress;
    }

    public void setReadProgress(int readProgress) {
        this.readProgress = readProgress;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    // The same fields under the other names the callers use.

    public String getCover() {
        // Each alias shares storage with the field it returns: setting the cover overwrites the
        // id, the book name the title, the author the link, the intro the book id and the chapter
        // count the order.
        return id;
    }

    public void setCover(String id) {
        this.id = id;
    }

    public String getBookName() {
        return title;
    }

    public void setBookName(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return link;
    }

    public void setAuthor(String link) {
        this.link = link;
    }

    public String getIntro() {
        return bookId;
    }

    public void setIntro(String bookId) {
        this.bookId = bookId;
    }

    public int getChapterCount() {
        return order;
    }

    public void setChapterCount(int order) {
        this.order = order;
    }

    public void setPlaying(boolean finished) {
        // The same flag as setFinished; isFinished reads it back, as there is no getter under this
        // name.
        this.finished = finished;
    }
}
