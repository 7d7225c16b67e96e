/*
 * Recycler adapter for BookListItem rows; the view type is ignored and each row gets a fresh
 * CollectRecordHolder.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.BookListItem;
import mf.tingshu.xs.ui.adapter2.CollectRecordHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class CollectRecordAdapter extends BaseRecyclerAdapter<BookListItem> {
    @Override
    protected ItemHolder<BookListItem> createHolder(int viewType) {
        return new CollectRecordHolder();
    }
}
