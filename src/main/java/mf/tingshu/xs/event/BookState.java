package mf.tingshu.xs.event;

import tingshu.model.bean.BookListItem;
import tingshu.model.bean.BookSummary;
import tingshu.model.bean.ChapterDetail;

/**
 * A change to the collect, history or download records. index says which change; count is the
 * list position of a removed row; the record fields carry the row concerned.
 */
public class BookState {

    /**
     * Selects which change this is, and so which of the record fields a subscriber should read.
     */
    private int index;
    /**
     * Only a removal gives it meaning. Unless set, it stays 0, which is also a valid first
     * position.
     */
    private int count;
    /**
     * The record fields default to null. Each subscriber reads only the one its index implies.
     */
    private BookListItem bookRecord;
    private BookSummary shelfItem;
    private ChapterDetail sourceRecord;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BookListItem getBookRecord() {
        return bookRecord;
    }

    public void setBookRecord(BookListItem bookRecord) {
        this.bookRecord = bookRecord;
    }

    public BookSummary getShelfItem() {
        return shelfItem;
    }

    public void setShelfItem(BookSummary shelfItem) {
        this.shelfItem = shelfItem;
    }

    public ChapterDetail getSourceRecord() {
        return sourceRecord;
    }

    public void setSourceRecord(ChapterDetail sourceRecord) {
        this.sourceRecord = sourceRecord;
    }
}
