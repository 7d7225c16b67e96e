/*
 * Applies the volume seek bar's position straight to the music stream as the bar moves; touch
 * start and stop do nothing.
 */
package mf.tingshu.xs.ui.dialog;

import android.media.AudioManager;
import android.widget.SeekBar;

class PlayMenuVolumeListener implements SeekBar.OnSeekBarChangeListener
{
    final PlayMenuDialog dialog;

    PlayMenuVolumeListener(PlayMenuDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * fromUser is ignored, so changes made in code also set the volume; progress is used as the
     * volume index unchanged, and flags 0 shows no system volume UI.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 获取SeekBar的进度并设置给当前音量
        dialog.mAudioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                progress,
                0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
