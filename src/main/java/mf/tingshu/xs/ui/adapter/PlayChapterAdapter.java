/*
 * Adapter for plain string rows, each shown by a new ChapterSelectHolder regardless of view type.
 */
package mf.tingshu.xs.ui.adapter;

import mf.tingshu.xs.ui.adapter2.ChapterSelectHolder;
import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

public class PlayChapterAdapter extends BaseRecyclerAdapter<String> {
    @Override
    protected ItemHolder<String> createHolder(int viewType) {
        return new ChapterSelectHolder();
    }
}
