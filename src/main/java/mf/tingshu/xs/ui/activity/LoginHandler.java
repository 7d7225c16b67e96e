/*
 * Runs on the Looper of the thread that created it. This lets messages 1 and 2, sent from network
 * callbacks, update the login views and the captcha dialog.
 */
package mf.tingshu.xs.ui.activity;

import android.os.Handler;
import android.os.Message;

import mf.tingshu.xs.utils.SmsCountdownTimer;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 means the code was sent. The captcha dialog is finished, then a countdown
        // starts on the get-code button and its label.
        if (msg.what == 1) {
            activity.geetestUtils.gt3TestFinish();
            // A new timer is created for every message 1.
            new SmsCountdownTimer(activity, activity.mGetCodeBtn, activity.mGetCodeTv).start();
        }
        //短信发送失败
        if (msg.what == 2) {
            activity.geetestUtils.gt3TestClose();
        }

    }
}
