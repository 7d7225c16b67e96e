/*
 * Starts playback of the current book from the play button. It resumes at the chapter saved in the
 * playlist store's history when a chapter with that count is in chapterList, and otherwise starts
 * at index 0. An empty chapter list only shows a toast. The download state listener is cleared
 * before the player opens.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import tingshu.model.bean.BookDetail;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.service.DownloadService;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.utils.ToastUtils;

class PlaylistPlayClickListener implements View.OnClickListener {
    final BookPlaylistFragment fragment;

    PlaylistPlayClickListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View view) {
        if (fragment.chapterList.size() != 0) {
            fragment.downloadBinder.setStateListener((DownloadService.StateListener) null);
            ChapterDetail detail = fragment.playlistStore.getHistory(fragment.currentBook.getBookId());
            if (detail != null) {
                boolean isExist = false;
                // The loop checks every chapter without stopping at a match. The history's page
                // count itself, not the matching list position, is passed as the start index.
                for (BookDetail bookDetail : fragment.chapterList) {
                    if (bookDetail.getChapterCount() == detail.getPageCount()) {
                        isExist = true;
                    }
                }
                if (isExist) {
                    MusicPlayerActivity.start(fragment.getActivity(), fragment.currentBook, fragment.chapterList, detail
                            .getPageCount());
                } else {
                    MusicPlayerActivity.start(fragment.getActivity(), fragment.currentBook, fragment.chapterList, 0);
                }
            } else { // 从0开始播放
                MusicPlayerActivity.start(fragment.getActivity(), fragment.currentBook, fragment.chapterList, 0);
            }
        } else {
            ToastUtils.show("没有章节可以播放");
        }
    }
}
