/*
 * Closes the fragment's chapter popup when the bound view is clicked.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

class DismissMenuClickListener implements View.OnClickListener {
    final BookPlaylistFragment fragment;

    DismissMenuClickListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view) {
        fragment.chapterPopup.dismiss();
    }
}
