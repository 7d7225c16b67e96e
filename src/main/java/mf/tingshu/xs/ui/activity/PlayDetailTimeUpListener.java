/*
 * Turns the countdown's end into message 1 on the play detail screen's uiHandler. Unlike the music
 * player's version, it does not touch the timing settings itself.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.utils.MinuteCountDownTimer;

class PlayDetailTimeUpListener implements MinuteCountDownTimer.TimeUpListener {

    private final PlayDetailActivity activity;

    PlayDetailTimeUpListener(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeUp() {
        this.activity.uiHandler.sendEmptyMessage(1);
    }
}
