/*
 * Handles choices from the player's menu dialog: repeat mode, error report and book detail.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.ui.dialog.PlayMenuDialog;

class MusicPlayerMenuListener implements PlayMenuDialog.PlayMenuDialogListener {
    final MusicPlayerActivity activity;

    MusicPlayerMenuListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayModeSelected(int mode) {
        // The mode value is passed to the player binder unchanged.
        activity.playerBinder.setRepeatMode(mode);
    }

    @Override
    public void onFeedbackClick() {
        activity.openActivity(ErrorCorrectionActivity.class);
    }

    @Override
    public void onBookDetailClicked() {
        // The static `book` of the player is passed with `true`, marking that the detail screen
        // was opened from the player.
        BookDetailActivity.start(activity, MusicPlayerActivity.book, true);
    }
}
