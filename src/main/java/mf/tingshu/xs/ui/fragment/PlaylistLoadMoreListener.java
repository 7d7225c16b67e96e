/*
 * Appends the next page of 20 chapters to the playlist when it scrolls to its end. The page number
 * comes from the chapter count of the last shown item. In reversed order the previous page is
 * appended backwards. In normal order the code appends the following page or a final partial page,
 * or shows an end toast.
 */
package mf.tingshu.xs.ui.fragment;

import java.util.List;

import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.utils.ToastUtils;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

class PlaylistLoadMoreListener implements ScrollRefreshRecyclerView.OnLoadMoreListener {
    final BookPlaylistFragment fragment;

    PlaylistLoadMoreListener(BookPlaylistFragment fragment) {this.fragment = fragment;}

    @Override
    public void onLoadMore() {
        int chapterCount = fragment.playlistAdapter.getItem(fragment.playlistAdapter.getDataSize() - 1).getChapterCount();
        // For example, a last item with chapter count 39 gives page 2, so in normal order
        // chapterList indices 40 to 59 are appended.
        fragment.currentPage = (chapterCount + 1) / 20;
        if (fragment.orderReversed) {
            if (fragment.currentPage > 0) {
                List<BookDetail> list = fragment.chapterList.subList((fragment.currentPage - 1) * 20, fragment.currentPage * 20);
                // Items are added from the end of the sublist so the appended rows keep descending
                // order.
                for (int i = list.size() - 1; i >= 0; i--) {
                    fragment.playlistAdapter.addItem(list.get(i));
                }
            } else {
                ToastUtils.show("到顶部了");
            }
        } else {
            if (fragment.currentPage < fragment.pageCount) {
                List<BookDetail> list = fragment.chapterList.subList(fragment.currentPage * 20, (fragment.currentPage + 1) * 20);
                for (int i = 0; i < list.size(); i++) {
                    fragment.playlistAdapter.addItem(list.get(i));

                }
            } else if (fragment.currentPage == fragment.pageCount) {
                int lastChapterCount = fragment.playlistAdapter.getItem(fragment.playlistAdapter.getDataSize() - 1).getChapterCount();
                // The partial tail is added only when the last shown chapter is not already the
                // list's last one. If it is, the end toast shows only when that count is above 20.
                if (lastChapterCount != fragment.chapterList.get(fragment.chapterList.size() - 1).getChapterCount()) {
                    List<BookDetail> list = fragment.chapterList.subList(fragment.currentPage * 20, fragment.chapterList.size());
                    for (int i = 0; i < list.size(); i++)
                        fragment.playlistAdapter.addItem(list.get(i));
                } else if (lastChapterCount > 20) {
                    ToastUtils.show("已经到末尾了");
                }
            } else {
                ToastUtils.show("已经到末尾了");
            }
        }
    }
}
