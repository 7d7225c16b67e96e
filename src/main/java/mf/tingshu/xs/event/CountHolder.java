package mf.tingshu.xs.event;

/**
 * Sleep timer change: size 1 is the minute timer, 2 the chapter-count timer.
 */
public class CountHolder {

    /**
     * Final, so a subscriber cannot change the event that others receive.
     */
    private final int size;

    public CountHolder(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
