package dornebex.example.mylibrary.config;

/**
 * Events of the guide dialog: confirm, cancel, the dialog going to the background and coming to
 * the front.
 */
public interface DataCallback {
    /**
     * Each event has no arguments, so any state must be kept by the implementer.
     */
    void onConfirm();

    void onCancel();

    void onBackground();

    void onForeground();
}
