/*
 * Fills the playlist with the block of 20 chapters picked in the chapter popup, then closes the
 * popup.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class DownloadRangeItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final BookPlaylistFragment fragment;

    DownloadRangeItemClickListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onItemClick(View view, int position) {
        // With 40 or more chapters, position n selects indices 20n to 20n+19, and the last item
        // takes everything from 20n to the end. For example, 45 chapters at position 2 gives
        // indices 40 to 44. With fewer chapters, the whole list is shown.
        if (fragment.chapterList.size() / 20 > 1) {
            if (fragment.chapterAdapter.getItemCount() - 1 == position) {
                fragment.playlistAdapter.setItems(fragment.chapterList.subList(position * 20, fragment.chapterList.size()));
            } else {
                fragment.playlistAdapter.setItems(fragment.chapterList.subList(position * 20, (position + 1) * 20));
            }
        } else {
            fragment.playlistAdapter.setItems(fragment.chapterList);
        }
        fragment.chapterPopup.dismiss();
    }
}
