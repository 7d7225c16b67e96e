/*
 * Shows one recommendation entry, binding only a single text field from a ContactInfo.
 */
package mf.tingshu.xs.ui.adapter2;

import android.widget.TextView;

import mf.tingshu.xs.R;
import tingshu.model.bean.ContactInfo;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;

/**
 * 推荐
 */
public class RecommendHolder extends BaseItemHolder<ContactInfo> {

    private TextView nameText;

    @Override
    public void initViews() {
        nameText = findView(R.id.bookdetail_recom_name);
    }

    @Override
    public void bindData(ContactInfo data, int position) {
        // The entry's displayed name is taken from getPhone().
        nameText.setText(data.getPhone());
    }

    @Override
    public void onViewRecycled(int position) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_detail_recom;
    }



}
