/*
 * Recycler adapter for BookBean rows; the view type is ignored, so each row gets a new
 * BookCoverHolder.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.adapter.holder.BookCoverHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class BookCoverAdapter extends BaseRecyclerAdapter<BookBean> {

    @Override
    protected ItemHolder<BookBean> createHolder(int viewType) {
        return new BookCoverHolder();
    }
}
