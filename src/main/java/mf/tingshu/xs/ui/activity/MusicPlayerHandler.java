/*
 * Handler for the player screen that pauses playback when it receives message 1.
 */
package mf.tingshu.xs.ui.activity;

import android.os.Handler;
import android.os.Message;

class MusicPlayerHandler extends Handler {
    final MusicPlayerActivity activity;

    MusicPlayerHandler(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored. Before the service has connected, `playerBinder` is the
        // field's unset value.
        if (msg.what == 1) {
            activity.playerBinder.pause();
        }
    }
}
