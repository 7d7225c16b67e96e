/*
 * Receives events from the captcha dialog and turns them into bind-listener calls. A solved
 * captcha either goes straight to the app, when it uses its own api2, or is posted to api2 with
 * type "app", whose reply reaches handleApi2Result through CaptchaCallback. A wrong answer shakes
 * the web view instead. Readiness and errors are recorded in the controller's statusTracker before
 * statistics are built, and the close button is reported as code 1. The listener is created by
 * GT3BindController.getGeetest for each run.
 */
package com.geetest.sdk.Bind;

import android.content.Context;
import android.os.SystemClock;

import com.geetest.sdk.GeetestHttp;
import com.geetest.sdk.GeetestLog;

import java.util.Map;

class CaptchaListener implements GtDialog.GtListener{
    final GT3BindController outer;
    final Context context;
    long[] timestamps;

    CaptchaListener(GT3BindController controller, Context context) {
        this.outer = controller;
        this.context = context;
        this.timestamps = new long[5];
    }

    @Override
    public void onVerify(boolean verifyResult, String verifyStatus) {
        // verifyStatus carries the second-check data only when verifyResult is true; otherwise it
        // is not used.
        if (verifyResult) {
            //！--非宕机，二次验证
            GeetestLog.d(
                    "Geetest",
                    "验证正确，并获取到二次验证的值：" + verifyStatus);
            if (outer.bindListener != null) {
                // In custom mode the app posts verifyStatus to its own server, so no api2 request
                // is made here.
                if (outer.bindListener.gt3SetIsCustom()) {
                    GeetestLog.i(
                            "Geetest",
                            "用户使用自定义api2");
                    outer.bindListener.gt3GetDialogResult(verifyResult,
                            verifyStatus);
                } else {
                    outer.bindListener.gt3GetDialogResult(verifyStatus);

                    Map captchaApi = null;
                    if (outer.bindListener != null) {
                        // Extra api2 parameters come from the listener and may be null.
                        captchaApi = outer.bindListener.gt3SecondResult();
                    }

                    // 调用api2
                    GeetestHttp.requestApi2(
                            context, verifyStatus,
                            "app", captchaApi,
                            outer.geetest,
                            new CaptchaCallback(
                                    this));
                }
            }
        } else {
            //震动
            GeetestLog.i("Geetest", "验证错误，导致晃动");
            // The dialog may be gone after release, so the shake is skipped then.
            if (outer.dialog != null) {
                outer.dialog.shakeWebView();
            }
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onOpen() {
        System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
        timestamps[timestamps.length - 1] = SystemClock.uptimeMillis();
        if (timestamps[0] >= (SystemClock.uptimeMillis() - 700)) {
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onResult(String errorCode, Boolean ready) {
        // The ready status is recorded before the statistics are built, so "r" reports it.
        if (ready) {// true,表示准备就绪
            // Nothing is recorded without a listener, so statusTracker keeps its earlier ready
            // value in that case.
            if (outer.bindListener != null) {
                //！--绑定这一步就走
                outer.statusTracker.setReadyStatus("1");
                outer.bindListener.gt3DialogReady();
                outer.bindListener.gt3GeetestStatisticsJson(
                        outer.buildStatistics(""));
            }
        } else {
            // false ,表示出现异常
            if (outer.bindListener != null) {
                // Ready "0" stops buildStatistics before the "re" key, and the error code goes
                // into the "error" field unless it is empty.
                outer.statusTracker.setReadyStatus("0");
                outer.bindListener.gt3DialogOnError(errorCode);
                outer.bindListener.gt3GeetestStatisticsJson(
                        outer.buildStatistics(errorCode));
                GeetestLog.i(
                        "Geetest", "验证出现异常，错误码："
                                + errorCode);
            }
        }
    }

    @Override
    public void onClose() {
        // Codes passed to gt3CloseDialog: 1 close button, 2 cancel, 3 back key.
        if (outer.bindListener != null) {
            //1 表示点击关闭
            outer.bindListener.gt3CloseDialog(1);
        }
    }
}
