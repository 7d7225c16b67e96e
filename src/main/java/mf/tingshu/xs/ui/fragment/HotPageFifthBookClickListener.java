/*
 * Opens the detail screen for the book tapped in the hot page's fifth list, using the id of the
 * adapter item at that position; unlike the first three lists, it logs no analytics event.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class HotPageFifthBookClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final HotPageFragment fragment;

    HotPageFifthBookClickListener(HotPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        BookDetailActivity.start(fragment.getContext(), fragment.mList5Adapter.getItem(position).getId(), false);
    }
}
