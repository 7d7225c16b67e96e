/*
 * Report form for playback problems. A tap on the problem text opens the choice screen through its
 * listener, and the label that comes back is shown there; a radio group and a chapter field take
 * further input. Views are looked up in initView, and listeners built on this activity are
 * attached in setListeners, including the submit listener.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseActivity;

/**
 * 报错: the player's report form. The problem is picked on ErrorChoiceActivity (request code 1).
 */
public class ErrorCorrectionActivity extends BaseActivity {

    TextView mErrorTv;
    RadioGroup mChoiceChapterRg;
    EditText mErrorChapterEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_correction;
    }

    @Override
    protected void initView() {
        super.initView();
        mErrorTv = findViewById(R.id.error_tv);
        mChoiceChapterRg = findViewById(R.id.error_rg_chapter);
        mErrorChapterEt = findViewById(R.id.error_chapter_et);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The root layout, back button, problem text, chapter field and submit button each get
        // their own listener that holds this activity.
        findViewById(R.id.error_root).setOnClickListener(new ErrorCorrectionHideKeyboardListener(this));
        findViewById(R.id.error_back_btn).setOnClickListener(new ErrorCorrectionBackListener(this));
        mErrorTv.setOnClickListener(new ErrorCorrectionChoiceListener(this));
        mErrorChapterEt.setOnClickListener(new ErrorCorrectionChapterCheckListener(this));
        findViewById(R.id.error_submit_btn).setOnClickListener(new ErrorSubmitListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK updates the text, so a cancelled choice keeps the
        // previous text. On success ErrorChoiceActivity always supplies the extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mErrorTv.setText(data.getStringExtra(ErrorChoiceActivity.EXTRA_ERROR));
        }
    }
}
