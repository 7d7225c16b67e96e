/*
 * Routes the menu dialog's choices on the play detail screen to other activities, each started
 * with that activity as context; only feedback depends on the network.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.ui.dialog.PlayMenuDialog;
import mf.tingshu.xs.utils.NetworkUtil;

/**
 * Handles play menu actions: feedback, book detail, and play mode selection, which does nothing.
 */
class PlayDetailMenuListener implements PlayMenuDialog.PlayMenuDialogListener {

    private final PlayDetailActivity activity;

    PlayDetailMenuListener(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedbackClick() {
        // Feedback opens only when a network is available; otherwise the activity's retry check
        // runs instead.
        if (NetworkUtil.isNetworkAvailable()) {
            FeedbackActivity.start(this.activity, false);
        } else {
            this.activity.checkNetworkAndRetry();
        }
    }

    @Override
    public void onBookDetailClicked() {
        // Needs no network check and passes the same bookId as the list button.
        BookDetailActivity.start(this.activity, this.activity.bookId, true);
    }

    @Override
    public void onPlayModeSelected(int mode) {
    }
}
