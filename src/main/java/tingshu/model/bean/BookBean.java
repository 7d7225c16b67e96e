/*
 * Holds one book's fields. It is built empty for the setters, or all at once by the 14-argument
 * constructor, which leaves shortIntro and nodeTitle null. It travels as a Parcelable:
 * writeToParcel writes all sixteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Many extra accessors read or write the same
 * fields under other names, so a value set through one name is returned by all its aliases.
 */
package tingshu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book as the book API describes it (search, lists, detail). Stored in table BOOK_BEAN by
 * BookBeanDao (all fields but shortIntro and nodeTitle), and passed in Intents as a Parcelable.
 */
public class BookBean implements Parcelable {

    private String id;
    private String title;
    private String author;
    private String authorDesc;
    private String originalAuthor;
    private String longIntro;
    private String majorCate;
    private String minorCate;
    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    private boolean serial;
    private int chaptersCount;
    private String lastChapter;
    private String latelyFollower;
    private String cover;
    private String updated;
    /**
     * Not set by the long constructor; filled only through setShortIntro, yet parceled like the
     * rest.
     */
    private String shortIntro;
    private String nodeTitle;

    /**
     * Leaves every field null, false or 0, to be filled through the setters.
     */
    public BookBean() {
    }

    public BookBean(String id, String title, String author, String authorDesc,
            String originalAuthor, String longIntro, String majorCate, String minorCate,
            boolean serial, int chaptersCount, String lastChapter, String latelyFollower,
            String cover, String updated) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.authorDesc = authorDesc;
        this.originalAuthor = originalAuthor;
        this.longIntro = longIntro;
        this.majorCate = majorCate;
        this.minorCate = minorCate;
        this.serial = serial;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
        this.latelyFollower = latelyFollower;
        this.cover = cover;
        this.updated = updated;
    }

    /**
     * Must read in exactly the order writeToParcel writes. Changing one side only shifts every
     * later value; for example, reading chaptersCount before serial would take serial's byte as
     * part of an int.
     */
    protected BookBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        author = in.readString();
        authorDesc = in.readString();
        originalAuthor = in.readString();
        longIntro = in.readString();
        majorCate = in.readString();
        minorCate = in.readString();
        // Any nonzero byte counts as true.
        serial = in.readByte() != 0;
        chaptersCount = in.readInt();
        lastChapter = in.readString();
        latelyFollower = in.readString();
        cover = in.readString();
        updated = in.readString();
        shortIntro = in.readString();
        nodeTitle = in.readString();
    }

    /**
     * Android unparcels through this static field named CREATOR. It builds each BookBean with the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
        @Override
        public BookBean createFromParcel(Parcel in) {
            return new BookBean(in);
        }

        @Override
        public BookBean[] newArray(int size) {
            return new BookBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(authorDesc);
        dest.writeString(originalAuthor);
        dest.writeString(longIntro);
        dest.writeString(majorCate);
        dest.writeString(minorCate);
        dest.writeByte(serial ? (byte) 1 : (byte) 0);
        dest.writeInt(chaptersCount);
        dest.writeString(lastChapter);
        dest.writeString(latelyFollower);
        dest.writeString(cover);
        dest.writeString(updated);
        // shortIntro and nodeTitle go last, so they round-trip through Intents although the long
        // constructor never sets them.
        dest.writeString(shortIntro);
        dest.writeString(nodeTitle);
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

    public String getAuthorDesc() {
        return authorDesc;
    }

    public void setAuthorDesc(String authorDesc) {
        this.authorDesc = authorDesc;
    }

    public String getOriginalAuthor() {
        return originalAuthor;
    }

    public void setOriginalAuthor(String originalAuthor) {
        this.originalAuthor = originalAuthor;
    }

    public String getLongIntro() {
        return longIntro;
    }

    public void setLongIntro(String longIntro) {
        this.longIntro = longIntro;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public String getMinorCate() {
        return minorCate;
    }

    public void setMinorCate(String minorCate) {
        this.minorCate = minorCate;
    }

    public boolean isSerial() {
        return serial;
    }

    public void setSerial(boolean serial) {
        this.serial = serial;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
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

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
    }

    // The same fields under the other names the callers use.

    public String getBookId() {
        return id;
    }

    /**
     * setBookId and setChapterId both overwrite id, the value getId and getBookId return.
     */
    public void setBookId(String id) {
        this.id = id;
    }

    public void setChapterId(String id) {
        this.id = id;
    }

    /**
     * getName and getBookName both return title, which setTitle and setBookName write.
     */
    public String getName() {
        return title;
    }

    public String getBookName() {
        return title;
    }

    public void setBookName(String title) {
        this.title = title;
    }

    /**
     * getSource returns authorDesc, and getAnchor returns originalAuthor.
     */
    public String getSource() {
        return authorDesc;
    }

    public String getAnchor() {
        return originalAuthor;
    }

    public String getDescription() {
        return longIntro;
    }

    public void setDescription(String longIntro) {
        this.longIntro = longIntro;
    }

    public String getIntro() {
        return longIntro;
    }

    /**
     * setPrevChapterUrl writes longIntro, so it replaces what getLongIntro, getDescription and
     * getIntro return.
     */
    public void setPrevChapterUrl(String longIntro) {
        this.longIntro = longIntro;
    }

    /**
     * getMajor and getCategory both return majorCate.
     */
    public String getMajor() {
        return majorCate;
    }

    public String getCategory() {
        return majorCate;
    }

    public String getMinor() {
        return minorCate;
    }

    public boolean isSerializing() {
        return serial;
    }

    public int getChapterCount() {
        return chaptersCount;
    }

    /**
     * getFollower and getPlayCount both return latelyFollower as the stored String, unparsed.
     */
    public String getFollower() {
        return latelyFollower;
    }

    public String getPlayCount() {
        return latelyFollower;
    }

    public String getCoverUrl() {
        return cover;
    }

    public void setCoverUrl(String cover) {
        this.cover = cover;
    }

    /**
     * getTag returns updated, which setUpdated, setUpdatedAt and setUpdateInfo all write.
     */
    public String getTag() {
        return updated;
    }

    public void setUpdatedAt(String updated) {
        this.updated = updated;
    }

    public void setUpdateInfo(String updated) {
        this.updated = updated;
    }

    /**
     * getContent returns shortIntro, not longIntro.
     */
    public String getContent() {
        return shortIntro;
    }

    /**
     * Returns nodeTitle, which only setNodeTitle and the Parcel constructor fill.
     */
    public String getSectionName() {
        return nodeTitle;
    }
}
