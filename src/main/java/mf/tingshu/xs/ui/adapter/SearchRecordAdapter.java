/*
 * Recycler adapter for OrderInfo rows; each created view is backed by a new SearchRecordHolder,
 * ignoring view type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.OrderInfo;
import mf.tingshu.xs.ui.adapter2.SearchRecordHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class SearchRecordAdapter extends BaseRecyclerAdapter<OrderInfo> {
    @Override
    protected ItemHolder<OrderInfo> createHolder(int viewType) {
        return new SearchRecordHolder();
    }
}
