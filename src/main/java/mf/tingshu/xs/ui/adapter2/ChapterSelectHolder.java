/*
 * Shows one string per row in the chapter select list, setting it as the text of the row's single
 * name view; the holder keeps no other state.
 */
package mf.tingshu.xs.ui.adapter2;

import android.widget.TextView;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;

public class ChapterSelectHolder extends BaseItemHolder<String> {

    private TextView nameView;

    @Override
    public void initViews() {
        nameView = findView(R.id.pop_select_name);
    }

    @Override
    public void bindData(String data, int position) {
        nameView.setText(data);
    }

    @Override
    public void onViewRecycled(int holderPosition) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chapter_select;
    }
}
