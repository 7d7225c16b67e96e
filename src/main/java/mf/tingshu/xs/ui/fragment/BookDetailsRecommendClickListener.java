/*
 * Opens the detail screen for the tapped recommended book, using the id of the adapter item at
 * that position, then finishes the hosting activity.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class BookDetailsRecommendClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final BookDetailsFragment fragment;

    BookDetailsRecommendClickListener(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        BookDetailActivity.start(fragment.getContext(), fragment.adapter.getItem(position).getId(), false);
        // Finishing here makes the new detail screen replace the current one instead of stacking
        // on top of it.
        fragment.getActivity().finish();
    }
}
