/*
 * Handles the cancel button of the RegulateActivity prompt: it notifies the static callback, shows
 * a short toast, saves the shown title and time, sets the count to 1, and then closes the
 * activity.
 */
package dornebex.example.mylibrary;

import android.view.View;
import android.widget.Toast;

import dornebex.example.mylibrary.config.SharedPrefsHelper;

class CancelClickListener implements View.OnClickListener {

    final RegulateActivity activity;

    CancelClickListener(RegulateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // RegulateActivity.setCallback must be called before the prompt is shown, because the
        // callback is used here without a null check.
        RegulateActivity.callback.onCancel();

        Toast.makeText(activity, "取消", Toast.LENGTH_SHORT).show();

        //将时间信息和状态存入prefs
        SharedPrefsHelper.putStringTo(activity.getApplication(), "TitleSet", "TitleText", activity.titleText);
        // The saved time is what a later check compares against a newer config time.
        SharedPrefsHelper.putStringTo(activity.getApplication(), "TimeSet", "CurrentTime", activity.time);
        //将count设为1
        SharedPrefsHelper.putInt(activity.getApplication(), "CountSet", 1);
       //关闭页面
        activity.finish();
    }
}
