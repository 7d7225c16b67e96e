/*
 * Opens the detail screen for a tapped search result, first logging the book's title as the tag
 * and its id as the error-level message.
 */
package mf.tingshu.xs.ui.activity;

import android.util.Log;
import android.view.View;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class SearchResultItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.e(((BookBean) activity.resultAdapter.getItem(position)).getTitle(), ((BookBean) activity.resultAdapter.getItem(position)).getId());
        // The same adapter item's id is passed with false as the flag, as on the other list
        // screens.
        BookDetailActivity.start(activity, ((BookBean) activity.resultAdapter.getItem(position)).getId(), false);
    }
}
