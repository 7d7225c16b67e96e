/*
 * Opens the detail screen for the book tapped in the hot page's fourth list, using the id of the
 * adapter item at that position; no analytics event is logged.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class HotPageFourthBookClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final HotPageFragment fragment;

    HotPageFourthBookClickListener(HotPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        BookDetailActivity.start(fragment.getContext(), fragment.mList4Adapter.getItem(position).getId(), false);
    }
}
