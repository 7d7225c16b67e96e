/*
 * Opens the player for a tapped playlist row. It first detaches the download state listener, then
 * applies a slide-in transition.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.service.DownloadService;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class PlaylistItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final BookPlaylistFragment fragment;

    PlaylistItemClickListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onItemClick(View view, int position) {
        fragment.downloadBinder.setStateListener((DownloadService.StateListener) null);
        // When hasMore is set, the row position is used as the start index. Otherwise the start
        // index is that row item's chapter count, which may differ from the position when the
        // adapter shows only part of the list.
        if (fragment.hasMore) {
            MusicPlayerActivity.start(fragment.getActivity(), fragment.currentBook, fragment.chapterList, position);
        } else {
            BookDetail bookDetail = fragment.playlistAdapter.getItem(position);
            MusicPlayerActivity.start(fragment.getActivity(), fragment.currentBook, fragment.chapterList, bookDetail
                    .getChapterCount());
        }

        fragment.getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_current);
    }
}
