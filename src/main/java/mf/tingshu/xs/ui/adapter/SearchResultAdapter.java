/*
 * Recycler adapter for BookBean rows; every created view gets its own SearchResultHolder,
 * regardless of view type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.adapter2.SearchResultHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class SearchResultAdapter extends BaseRecyclerAdapter<BookBean> {
    @Override
    protected ItemHolder<BookBean> createHolder(int viewType) {
        return new SearchResultHolder();
    }
}
