/*
 * Runs on the UI thread, posted by showErrorOnUi, to show a step failure in the dialog and report
 * it. The message text comes from the string resource when an Activity is still held, otherwise
 * from the plain fallback text. The listener then gets the error code and a statistics report that
 * carries it in its "error" field.
 */
package com.geetest.sdk.Bind;

class ErrorRunnable implements Runnable{
    final GT3BindController outer;
    final Integer code;
    final String errorCode;
    final String detail;

    ErrorRunnable(GT3BindController controller, Integer sdkErrorCode, String errorCode, String sdkErrorText) {
        this.outer = controller;
        this.code = sdkErrorCode;
        this.errorCode = errorCode;
        this.detail = sdkErrorText;
    }

    @Override
    public void run() {
        if (outer.dialog != null) {
            if (outer.activity != null) {
                outer.dialog.showOvertime(
                        outer.activity.getString(code), errorCode);
            } else {
                outer.dialog.showOvertime(detail,
                        errorCode);
            }
        }

        if (outer.bindListener != null) {
            outer.bindListener.gt3DialogOnError(errorCode);
            outer.bindListener.gt3GeetestStatisticsJson(outer.buildStatistics(errorCode));
        }
    }
}
