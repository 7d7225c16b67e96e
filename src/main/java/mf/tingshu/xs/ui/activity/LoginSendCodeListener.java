/*
 * Send-code button on the login screen: it checks the phone number, then opens the captcha flow
 * that leads to the SMS request.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import mf.tingshu.xs.utils.ToastUtils;

class LoginSendCodeListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSendCodeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //发送验证码
        activity.phoneNumber = activity.mPhoneNumEt.getText().toString();
        // The phone field must hold exactly 11 characters; for example, a 10-digit entry only
        // shows the toast.
        if (activity.phoneNumber == null || activity.mPhoneNumEt.length() != 11) {
            ToastUtils.show("请输入正确的手机号");
        } else {
            //启动验证
            activity.geetestUtils.showLoadingDialog(activity, null);
            activity.geetestUtils.setDialogTouch(true);
            // The loading dialog is shown and made touchable before verification starts.
            activity.startVerify();
        }
    }
}
