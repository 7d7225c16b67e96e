/*
 * Tapping a row in the more-books list opens that book's detail screen.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import tingshu.model.bean.BookBean;

import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

class MoreBookItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final MoreBookActivity activity;

    MoreBookItemClickListener(MoreBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter item at the tapped position is cast to `BookBean`. Its id is passed with
        // `false`, whereas the player menu passes `true`.
        BookBean bookBean = (BookBean) activity.adapter.getItem(position);
        BookDetailActivity.start(activity, bookBean.getId(), false);
    }
}
