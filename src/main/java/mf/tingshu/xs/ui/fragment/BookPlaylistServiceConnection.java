/*
 * Once the download service binds, this stores its binder on the playlist fragment and registers
 * the fragment as the binder's state listener; disconnection does nothing.
 */
package mf.tingshu.xs.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import mf.tingshu.xs.service.DownloadService;

class BookPlaylistServiceConnection implements ServiceConnection {
    final BookPlaylistFragment fragment;

    BookPlaylistServiceConnection(BookPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // downloadBinder is only set in this callback, so fragment code that uses it must run
        // after binding.
        fragment.downloadBinder = (DownloadService.DownloadControl) service;
        fragment.downloadBinder.setStateListener(fragment);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
