/*
 * Once the download service binds, this connects the downloading fragment to it. It stores the
 * binder, registers the fragment for progress callbacks, fills the task adapter with the service's
 * current downloads, switches between the empty view and the control bar, and then syncs the
 * all-state button.
 */
package mf.tingshu.xs.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import mf.tingshu.xs.service.DownloadService;

class DownloadServiceConnection implements ServiceConnection {
    final DownloadingFragment fragment;

    DownloadServiceConnection(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.mDownloadBinder = (DownloadService.DownloadControl) service;
        fragment.mDownloadBinder.setProgressListener(fragment);
        // The task list comes only from the binder, so the adapter cannot be filled before this
        // callback runs.
        fragment.mTaskAdapter.refreshItems(fragment.mDownloadBinder.getDownloads());
        // An empty list shows mNoDataLayout and hides the control bar; otherwise the reverse.
        if (fragment.mTaskAdapter.getItemCount() != 0) {
            fragment.mNoDataLayout.setVisibility(View.GONE);
            fragment.mControlLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.mNoDataLayout.setVisibility(View.VISIBLE);
            fragment.mControlLayout.setVisibility(View.GONE);
        }
        // This is called last, after the adapter already holds the service's list and the layouts
        // have been toggled.
        fragment.updateStateButton();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
