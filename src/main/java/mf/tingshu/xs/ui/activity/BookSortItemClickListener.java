/*
 * Opens the detail screen for a tapped book in the category list, reading its id from the adapter
 * item at that position and passing false as the flag.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class BookSortItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final BookSortActivity activity;

    BookSortItemClickListener(BookSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        BookDetailActivity.start(activity, ((BookBean) activity.adapter.getItem(position)).getId(), false);
    }
}
