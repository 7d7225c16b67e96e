/*
 * Shows the chapter popup as a drop-down anchored under the fragment's select button when the
 * bound view is clicked.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {
    final BookPlaylistFragment fragment;

    ShowMenuClickListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view) {
        fragment.chapterPopup.showAsDropDown(fragment.mSelectBtn);
    }
}
