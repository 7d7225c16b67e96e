/*
 * Recycler adapter for BookBean ranking rows, each built by a new RankingHolder whatever the view
 * type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.adapter2.RankingHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class RankingAdapter extends BaseRecyclerAdapter<BookBean> {
    @Override
    protected ItemHolder<BookBean> createHolder(int viewType) {
        return new RankingHolder();
    }
}
