/*
 * Shows BookDetail items in a recycler list, each row drawn by a new ChapterHolder whatever the
 * view type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.ui.adapter2.ChapterHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class PlaylistAdapter extends BaseRecyclerAdapter<BookDetail> {
    @Override
    protected ItemHolder<BookDetail> createHolder(int viewType) {
        return new ChapterHolder();
    }
}
