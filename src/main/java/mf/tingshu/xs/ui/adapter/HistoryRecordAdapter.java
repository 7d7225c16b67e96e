/*
 * Recycler adapter for ChapterDetail rows; the view type is ignored and each row gets a fresh
 * HistoryRecordHolder.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.ui.adapter2.HistoryRecordHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class HistoryRecordAdapter extends BaseRecyclerAdapter<ChapterDetail> {

    @Override
    protected ItemHolder<ChapterDetail> createHolder(int viewType) {
        return new HistoryRecordHolder();
    }
}
