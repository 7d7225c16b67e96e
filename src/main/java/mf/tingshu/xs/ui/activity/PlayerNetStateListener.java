/*
 * Network-change listener for the player, which re-runs the activity's network check and load.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.broadcast.NetBroadcastReceiver;

class PlayerNetStateListener implements NetBroadcastReceiver.NetworkChangeListener {
    final MusicPlayerActivity activity;

    PlayerNetStateListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkChanged(int netMobile) {
        // The reported network type is not used. Changes that arrive while the screen is not
        // resumed are dropped.
        if (activity.resumed) {
            activity.checkNetworkAndLoad();
        }
    }
}
