/*
 * Binds the player screen to the music service. On connection it stores the binder, registers the
 * screen for playback callbacks and starts progress updates.
 */
package mf.tingshu.xs.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import mf.tingshu.xs.service.MusicService;

class MusicPlayerServiceConnection implements ServiceConnection {
    final MusicPlayerActivity activity;

    MusicPlayerServiceConnection(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast only succeeds when the service returns its own `PlayerBinder`, as a binder in
        // the same process does.
        activity.playerBinder = (MusicService.PlayerBinder) service;
        // The callback is registered before progress updates start, so the first update already
        // has a receiver.
        activity.playerBinder.setPlaybackCallback(activity);
        activity.playerBinder.startProgressUpdates();
    }

    /**
     * Left empty: after a disconnect, `playerBinder` keeps the last binder.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
