package mf.tingshu.xs.ui.activity;

import tingshu.model.bean.BookBean;

/**
 * Opens the detail of the tapped book, marked as not opened from the player.
 */
class MoreBookItemClickListener implements mf.tingshu.xs.ui.base.BaseRecyclerAdapter.OnItemClickListener {
    final MoreBookActivity activity;

    MoreBookItemClickListener(MoreBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.view.View view, int position) {
        BookBean bookBean = (BookBean) activity.adapter.getItem(position);
        BookDetailActivity.start(activity, bookBean.getId(), false);
    }
}
