/*
 * Runs on the UI thread for a GeetestListener error. When a bind listener is set, it shows the
 * message with all ASCII letters removed from the code (for example "x21" shows as "21"), then
 * passes the full code to the listener along with a statistics report.
 */
package com.geetest.sdk.Bind;

import com.geetest.sdk.GeetestLog;

class ValidateErrorRunnable implements Runnable{
    final GeetestListener outer;
    final String message;
    final String errorCode;

    ValidateErrorRunnable(GeetestListener listener, String errorMsg, String errorCode) {
        this.outer = listener;
        this.message = errorMsg;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (outer.outer.bindListener != null) {
            if (outer.outer.dialog != null) {
                outer.outer.dialog.showOvertime(message, errorCode.replaceAll("[a-zA-Z]", ""));
            }
            GeetestLog.i("Geetest", "验证码接收到错误代码，错误码为：" + errorCode);
            outer.outer.bindListener.gt3DialogOnError(errorCode);
            outer.outer.bindListener.gt3GeetestStatisticsJson(outer.outer.buildStatistics(errorCode));
        }
    }
}
