/*
 * Recycler adapter for BookBean rows; every created view gets its own BookResultHolder, regardless
 * of view type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.adapter2.BookResultHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class BookResultAdapter extends BaseRecyclerAdapter<BookBean> {
    @Override
    protected ItemHolder<BookBean> createHolder(int viewType) {
        return new BookResultHolder();
    }
}
