package mf.tingshu.xs.ui.activity;

import android.os.Handler;
import android.os.Message;

import mf.tingshu.xs.R;

/**
 * Handles message 1 by pausing playback, putting the disk in its paused state (startDisk, as
 * everywhere in the player), turning timing off and resetting the play icon.
 */
class PlayDetailMessageHandler extends Handler {

    private final PlayDetailActivity activity;

    PlayDetailMessageHandler(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every other message code is ignored.
        if (msg.what == 1) {
            this.activity.binder.pause();
            this.activity.diskFragment.startDisk();
            this.activity.settings.setTimingEnabled(false);
            this.activity.mImageStartPlay.setImageDrawable(this.activity.getDrawable(R.drawable.ic_player_start));
        }
    }
}
