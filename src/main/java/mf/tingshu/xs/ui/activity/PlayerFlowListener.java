/*
 * Handles the choices in the player's flow dialog, saving the choice in the play settings before
 * playback resumes.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.ui.dialog.PlayerFlowDialog;

class PlayerFlowListener implements PlayerFlowDialog.FlowDialogListener {
    final MusicPlayerActivity activity;

    PlayerFlowListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling saves nothing and does not resume playback.
     */
    @Override
    public void onFlowCancelled() {
    }

    @Override
    public void onFlowTimeSaved() {
        // Today's date is stored in the activity's date format as the tip date, then playback
        // resumes.
        activity.playSettings.setFlowTipDate(activity.dateFormat.format(System.currentTimeMillis()));
        activity.resumePlayback();
    }

    @Override
    public void onFlowStopAfterCurrent() {
        // Flow state 1 is saved before playback resumes.
        activity.playSettings.setFlowState(1);
        activity.resumePlayback();
    }
}
