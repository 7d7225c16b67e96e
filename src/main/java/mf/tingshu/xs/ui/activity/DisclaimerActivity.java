/*
 * Static disclaimer screen: the layout supplies the text, and the only wiring is a back button
 * whose listener receives this activity.
 */
package mf.tingshu.xs.ui.activity;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseActivity;

/**
 * 免责声明
 */
public class DisclaimerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        findViewById(R.id.disclaimer_back_btn).setOnClickListener(new DisclaimerBackListener(this));
    }
}
