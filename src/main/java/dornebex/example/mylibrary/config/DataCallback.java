package dornebex.example.mylibrary.config;

/**
 * Events of the guide dialog: confirm (onLoaded), cancel (onError), the dialog going to the
 * background (onStart) and coming to the front (onFinish).
 */
public interface DataCallback {
    void onLoaded();

    void onError();

    void onStart();

    void onFinish();
}
