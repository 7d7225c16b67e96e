/*
 * Recycler adapter for BookBean rows, each built by a new BookRecommendHolder whatever the view
 * type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.adapter2.BookRecommendHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class BookListAdapter extends BaseRecyclerAdapter<BookBean> {
    @Override
    protected ItemHolder<BookBean> createHolder(int viewType) {
        return new BookRecommendHolder();
    }
}
