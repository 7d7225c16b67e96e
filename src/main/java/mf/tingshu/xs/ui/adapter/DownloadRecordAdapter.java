/*
 * Shows BookSummary items in a recycler list, each row drawn by a new DownloadRecordHolder
 * whatever the view type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.BookSummary;
import mf.tingshu.xs.ui.adapter2.DownloadRecordHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class DownloadRecordAdapter extends BaseRecyclerAdapter<BookSummary> {
    @Override
    protected ItemHolder<BookSummary> createHolder(int viewType) {
        return new DownloadRecordHolder();
    }
}
