/*
 * Closes the fragment's batch download popup when the bound view is clicked, with no other effect.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final BookPlaylistFragment fragment;

    DismissDialogClickListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view) {
        fragment.batchDownloadPopup.dismiss();
    }
}
