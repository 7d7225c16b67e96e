package mf.tingshu.xs.event;

/**
 * Player command; value 1 closes the player.
 */
public class IndexHolder {

    /**
     * Final, so every subscriber sees the value given at posting.
     */
    private final int value;

    public IndexHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
