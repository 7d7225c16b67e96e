/*
 * Submit button on the error-report screen: the report is accepted only after a problem has been
 * picked, and then the player is opened again.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.view.View;

import mf.tingshu.xs.utils.ToastUtils;

class ErrorSubmitListener implements View.OnClickListener {
    final ErrorCorrectionActivity activity;

    ErrorSubmitListener(ErrorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The label still shows its initial prompt until a problem is chosen, so an unchanged
        // prompt means nothing was selected.
        if (!activity.mErrorTv.getText().toString().equals("请选择问题")) {
            ToastUtils.show("提交成功");
            Intent intent = new Intent(activity, MusicPlayerActivity.class);
            intent.putExtra("isBack", true);
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtils.show("请先选择遇到的问题");
        }
    }
}
