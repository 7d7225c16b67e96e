/*
 * Opens the book detail screen for the tapped ranking row. It takes the row's id from the
 * fragment's adapter at that position and logs the name and id first.
 */
package mf.tingshu.xs.ui.fragment;

import android.util.Log;
import android.view.View;

import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class RankingItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final RankingListFragment fragment;

    RankingItemClickListener(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.e(fragment.adapter.getItem(position).getName(), fragment.adapter.getItem(position).getId());
        BookDetailActivity.start(fragment.getContext(), fragment.adapter.getItem(position).getId(), false);
    }
}
