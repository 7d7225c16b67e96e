/*
 * Login button for the phone-and-code form. It either explains which field is wrong or sends the
 * login parameters to the config presenter.
 */
package mf.tingshu.xs.ui.activity;

import android.util.ArrayMap;
import android.view.View;

import java.util.Map;

import mf.tingshu.xs.presenter.contract.ConfigContract;
import mf.tingshu.xs.utils.ToastUtils;

class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //提交之后的操作
        if (activity.mPhoneNumEt.getText().toString().equals("") || activity.mCodeEt.getText().toString().equals("")) {
            // When both checks apply, the phone message wins because it is assigned last. An empty
            // code field with a valid 11-digit number gives the code message. An empty phone field
            // gives the phone message, since its length 0 is not 11.
            String message = "";
            if (activity.mCodeEt.getText().toString().equals("")) {
                message = "验证码不能为空";
            }
            // The length is checked only inside this branch. Once both fields are non-empty, the
            // login is sent without it.
            if (activity.mPhoneNumEt.getText().length() != 11) {
                message = "请输入正确的手机号码";
            }
            ToastUtils.show(message);
        } else {
            // The login request uses `platform_code` "mobile" and the SMS code. The promoter,
            // channel and package values are the same fixed ones that `ShareAuthListener` sends.
            Map<String, String> params = new ArrayMap<>();
            params.put("platform_code", "mobile");
            params.put("mobile", activity.mPhoneNumEt.getText().toString());
            params.put("smsCode", activity.mCodeEt.getText().toString());
            params.put("promoterId", "YOUR_PROMOTER_ID");
            params.put("channel", "mf.tingshu.xs");
            params.put("channelName", "suishenting");
            params.put("packageName", "mf.tingshu.xs");
            ((ConfigContract.ConfigPresenter) activity.presenter).login(params);
        }

    }
}
