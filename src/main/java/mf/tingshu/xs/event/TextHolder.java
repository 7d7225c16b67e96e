package mf.tingshu.xs.event;

/**
 * A message to show as a toast.
 */
public class TextHolder {

    /**
     * Public and final with no getter. The text is fixed when the event is built.
     */
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
