/*
 * Keeps the player's seek bar and elapsed-time label in step: dragging only rewrites the label,
 * and playback moves once, to the final progress, when the finger lifts.
 */
package mf.tingshu.xs.ui.activity;

import android.widget.SeekBar;

class MusicPlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final MusicPlayerActivity activity;

    MusicPlayerSeekBarListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code during playback arrives with fromUser false and is skipped, so only
        // a drag changes the label here.
        if (fromUser) {
            this.activity.mCurrentTime.setText(this.activity.timeFormat.format(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.playerBinder.seekTo(seekBar.getProgress());
    }
}
