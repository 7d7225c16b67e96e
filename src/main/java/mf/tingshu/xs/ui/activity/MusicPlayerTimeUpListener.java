/*
 * Reacts to the player's minute countdown ending by turning timing off in the play settings and
 * sending message 1 to the activity's handler.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.utils.MinuteCountDownTimer;

class MusicPlayerTimeUpListener implements MinuteCountDownTimer.TimeUpListener {

    private final MusicPlayerActivity activity;

    MusicPlayerTimeUpListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeUp() {
        // The setting is cleared before the message is sent, so whatever handles message 1 already
        // sees timing off.
        this.activity.playSettings.setTimingEnabled(false);
        this.activity.handler.sendEmptyMessage(1);
    }
}
