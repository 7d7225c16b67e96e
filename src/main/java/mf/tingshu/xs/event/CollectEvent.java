package mf.tingshu.xs.event;

import tingshu.model.bean.BookListItem;

/**
 * A change to the collect list: type 2 removes item at position, type 5 asks for a reload.
 */
public class CollectEvent {

    private int type;
    private BookListItem item;
    private int position;

    public int getType() {
        return type;
    }

    public BookListItem getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
