/*
 * Links the play detail seek bar to playback. While the user drags, only the current-time label
 * follows the progress value. The seek itself goes to the player binder once, with the bar's final
 * position, when the touch ends.
 */
package mf.tingshu.xs.ui.activity;

import android.widget.SeekBar;

class PlayDetailSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final PlayDetailActivity activity;

    PlayDetailSeekBarListener(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code have fromUser false and are ignored, so playback updates
        // do not rewrite the label here.
        if (fromUser) {
            this.activity.mCurrentTime.setText(this.activity.timeFormat.format(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.binder.seekTo(seekBar.getProgress());
    }
}
