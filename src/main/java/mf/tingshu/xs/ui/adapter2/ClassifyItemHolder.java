/*
 * Binds a category name into a grid cell and gives some positions a fixed-height layout.
 */
package mf.tingshu.xs.ui.adapter2;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mf.tingshu.xs.R;
import tingshu.model.bean.Category;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;
import mf.tingshu.xs.utils.ScreenUtil;

/**
 * 类别
 */
public class ClassifyItemHolder extends BaseItemHolder<Category> {

    private LinearLayout classifyLayout;
    private TextView classifyName;

    @Override
    public void initViews() {
        classifyLayout = findView(R.id.classify_layout);
        classifyName= findView(R.id.classify_name);
    }

    @Override
    public void bindData(Category data, int position) {
        // Positions 1, 4, 7 and so on get full width, a 50 dp height and 1 px margins on the left,
        // right and bottom; other positions keep the layout params they already have.
        if (position%3==1){
            RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(50));
            layoutParams.setMargins(1,0,1,1);
            classifyLayout.setLayoutParams(layoutParams);
        }
        classifyName.setText(data.getCategoryName());
    }

    @Override
    public void onViewRecycled(int position) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_classify_content;
    }


}
