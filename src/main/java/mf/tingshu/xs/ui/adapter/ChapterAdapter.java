/*
 * Recycler adapter for BookDetail chapter rows, each built by a new ChapterListHolder whatever the
 * view type.
 */
package mf.tingshu.xs.ui.adapter;

import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.ui.adapter2.ChapterListHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class ChapterAdapter extends BaseRecyclerAdapter<BookDetail> {
    @Override
    protected ItemHolder<BookDetail> createHolder(int viewType) {
        return new ChapterListHolder();
    }
}
