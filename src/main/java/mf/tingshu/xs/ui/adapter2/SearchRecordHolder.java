/*
 * Shows a search record row by setting the OrderInfo product name as its only text. The layout id
 * selects the search record item layout, and no other state is kept.
 */
package mf.tingshu.xs.ui.adapter2;

import android.widget.TextView;

import mf.tingshu.xs.R;
import tingshu.model.bean.OrderInfo;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;

public class SearchRecordHolder extends BaseItemHolder<OrderInfo> {

    private TextView nameView;

    @Override
    public void initViews() {
        nameView = findView(R.id.search_name);
    }

    @Override
    public void bindData(OrderInfo data, int position) {
        // Assumes initViews has already found the name view for this holder.
        nameView.setText(data.getProductName());
    }

    @Override
    public void onViewRecycled(int holderPosition) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_record;
    }

}
