/*
 * Shows a group of radio choices. The first check hands the chosen label back to the caller as an
 * activity result, and then the screen closes.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseActivity;

/**
 * Lists the problems to report; the one tapped goes back to ErrorCorrectionActivity.
 */
public class ErrorChoiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Package-private key shared with ErrorCorrectionActivity, which reads the chosen text under
     * it.
     */
    static final String EXTRA_ERROR = "extra_error";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_choice;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        findViewById(R.id.error_choice_back_btn).setOnClickListener(new ErrorChoiceBackListener(this));
        ((RadioGroup) findViewById(R.id.error_choice_rg)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Intent data = new Intent();
        // Sends the checked button's visible text rather than its id, so the caller shows exactly
        // the label tapped. Every check change ends the screen with RESULT_OK.
        data.putExtra(EXTRA_ERROR, ((RadioButton) findViewById(checkedId)).getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
