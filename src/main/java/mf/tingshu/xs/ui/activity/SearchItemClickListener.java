/*
 * Searches again for a tapped history entry by passing its product name from the history adapter
 * to the search result screen.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import tingshu.model.bean.OrderInfo;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class SearchItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        SearchResultActivity.start(activity, ((OrderInfo) activity.historyAdapter.getItem(position)).getProductName());
    }
}
