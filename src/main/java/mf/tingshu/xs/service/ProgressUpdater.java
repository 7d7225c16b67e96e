/*
 * Runs on the service handler and reports the player position to the playback callback, but only
 * while playback is requested and the player is ready.
 */
package mf.tingshu.xs.service;

import com.google.android.exoplayer2.Player;

class ProgressUpdater implements Runnable {

    final MusicService service;

    ProgressUpdater(MusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.playWhenReady && service.playbackState == Player.STATE_READY) {
            if (service.playbackCallback != null) {
                service.playbackCallback.onSeekPosition((int) service.player.getCurrentPosition());
            }
        }
        // Reposts progressRunnable one second later on every tick, whether or not a position was
        // sent, so the loop keeps running while paused.
        service.handler.postDelayed(service.progressRunnable, 1000);
    }
}
