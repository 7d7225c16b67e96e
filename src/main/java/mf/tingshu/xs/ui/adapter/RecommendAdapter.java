/*
 * Shows ContactInfo items in a recycler list, each row drawn by a new RecommendHolder whatever the
 * view type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.ContactInfo;
import mf.tingshu.xs.ui.adapter2.RecommendHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class RecommendAdapter extends BaseRecyclerAdapter<ContactInfo> {
    @Override
    protected ItemHolder<ContactInfo> createHolder(int viewType) {
        return new RecommendHolder();
    }
}
