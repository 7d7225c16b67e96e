/*
 * Recycler adapter for DownloadTask rows; every created view gets its own DownloadingHolder,
 * regardless of view type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.DownloadTask;
import mf.tingshu.xs.ui.adapter2.DownloadingHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class DownloadingAdapter extends BaseRecyclerAdapter<DownloadTask> {
    @Override
    protected ItemHolder<DownloadTask> createHolder(int viewType) {
        return new DownloadingHolder();
    }
}
