package mf.tingshu.xs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.List;

import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.utils.ToastUtils;

/**
 * Pull-to-refresh handler for the playlist, which pages through the fragment's chapter list in
 * blocks of 20.
 */
class PlaylistRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BookPlaylistFragment fragment;

    PlaylistRefreshListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onRefresh() {
        // The first visible item's chapter number picks the page, so chapter 45 gives page 2. In
        // reversed order the rows above it are later chapters, so the next one picks the page.
        int startChapter = fragment.playlistAdapter.getItem(0).getChapterCount();
        fragment.currentPage = (fragment.orderReversed ? startChapter + 1 : startChapter) / 20;
        if (fragment.orderReversed) {
            if (fragment.currentPage == fragment.pageCount) {
                // In reversed order the last page holds whatever is left over, so nothing is added
                // once the first visible item already is the list's last chapter.
                if (fragment.playlistAdapter.getItem(0).getChapterCount() != fragment.chapterList.get(fragment.chapterList.size() - 1).getChapterCount()) {
                    List<BookDetail> list = fragment.chapterList.subList(fragment.currentPage * 20, fragment.chapterList
                            .size());
                    // Each item is inserted at the top, so the page goes above in descending order.
                    for (int i = 0; i < list.size(); i++) {
                        fragment.playlistAdapter.insertItem(0, list.get(i));
                    }
                } else {
                    ToastUtils.show("已经到最后章节啦");
                }
            } else if (fragment.currentPage < fragment.pageCount) {
                List<BookDetail> list = fragment.chapterList.subList(fragment.currentPage * 20, (fragment.currentPage + 1) * 20);
                for (int i = 0; i < list.size(); i++) {
                    fragment.playlistAdapter.insertItem(0, list.get(i));
                }
            }
        } else {
            if (fragment.currentPage > 0) {
                List<BookDetail> list = fragment.chapterList.subList((fragment.currentPage - 1) * 20, fragment.currentPage * 20);
                // Inserting each item at index 0, walking backward, leaves the previous page in
                // ascending order above the current items.
                for (int i = list.size(); i > 0; i--) {
                    fragment.playlistAdapter.insertItem(0, list.get(i - 1));
                }
            } else {
                ToastUtils.show("到顶部了");
            }
        }
        fragment.mPlaylistRv.setRefreshing(false);
    }
}
