/*
 * Recycler adapter for Category rows; each created view is backed by a new ClassifyItemHolder,
 * ignoring view type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.Category;
import mf.tingshu.xs.ui.adapter2.ClassifyItemHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class CategoryAdapter extends BaseRecyclerAdapter<Category> {
    @Override
    protected ItemHolder<Category> createHolder(int viewType) {
        return new ClassifyItemHolder();
    }
}
