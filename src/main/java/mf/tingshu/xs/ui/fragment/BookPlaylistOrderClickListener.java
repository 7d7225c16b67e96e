/*
 * Each tap toggles the playlist between forward and reverse chapter order, swaps the order icon
 * and refills playlistAdapter from the fragment's chapterList. When pageCount is below 1 the whole
 * chapterList is used; otherwise only a slice of it, with pages of 20 chapters.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import java.util.List;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookDetail;

class BookPlaylistOrderClickListener implements View.OnClickListener {
    final BookPlaylistFragment fragment;

    BookPlaylistOrderClickListener(BookPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When orderReversed is true the list is currently reversed, so this branch restores
        // forward order.
        if (fragment.orderReversed) {
            fragment.orderReversed = false;
            fragment.mOrderTv.setBackgroundResource(R.drawable.ic_bookdetail_flashback);
            List<BookDetail> chapterBeans;
            if (fragment.pageCount < 1) {
                fragment.playlistAdapter.refreshItems(fragment.chapterList);
            } else {
                // Forward order with paging shows only the first 20 chapters, so chapterList must
                // hold at least 20 entries here.
                chapterBeans = fragment.chapterList.subList(0, 20);
                fragment.playlistAdapter.refreshItems(chapterBeans);
            }
        } else {
            fragment.orderReversed = true;
            fragment.mOrderTv.setBackgroundResource(R.drawable.ic_positive_sequence);
            if (fragment.pageCount < 1) {
                fragment.playlistAdapter.clear();
                for (int i = fragment.chapterList.size() - 1; i >= 0; i--) {
                    fragment.playlistAdapter.addItem(fragment.chapterList.get(i));
                }
            } else {
                List<BookDetail> chapterBeans;
                // Example with pageCount 3: 75 chapters leave 75 - 60 = 15, which is not below 10,
                // so the slice is 60..75. With 65 chapters only 5 remain, so the slice starts one
                // page earlier, at 40, and covers 40..65.
                if (fragment.chapterList.size() - fragment.pageCount * 20 < 10) {
                    chapterBeans = fragment.chapterList.subList((fragment.pageCount - 1) * 20, fragment.chapterList.size());
                } else {
                    chapterBeans = fragment.chapterList.subList(fragment.pageCount * 20, fragment.chapterList.size());
                }
                fragment.playlistAdapter.clear();
                // Adding from the end of the slice backwards puts the chapters in reverse order.
                for (int i = chapterBeans.size() - 1; i >= 0; i--) {
                    fragment.playlistAdapter.addItem(chapterBeans.get(i));
                }
            }
        }
    }
}
