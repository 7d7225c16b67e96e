/*
 * Handles the confirm button of the RegulateActivity prompt: it notifies the static callback,
 * marks the count as 1, saves the shown title and time, opens the store page for the activity's
 * packageName, and then closes the activity.
 */
package dornebex.example.mylibrary;

import android.view.View;

import dornebex.example.mylibrary.config.SharedPrefsHelper;

class ConfirmClickListener implements View.OnClickListener {
    final RegulateActivity activity;

    ConfirmClickListener(RegulateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        RegulateActivity.callback.onConfirm();
        //将时间信息和状态存入prefs
        SharedPrefsHelper.putInt(activity.getApplication(), "CountSet", 1);
        SharedPrefsHelper.putStringTo(activity.getApplication(), "TitleSet", "TitleText", activity.titleText);
        // The count and time are written before the store opens, so the prompt counts as handled
        // even if no store app is installed.
        SharedPrefsHelper.putStringTo(activity.getApplication(), "TimeSet", "CurrentTime", activity.time);

        //跳转到预设的包名
        activity.openMarket(activity,activity.packageName);
        //关闭页面
        activity.finish();

    }
}
