/*
 * Callbacks for the captcha dialog shown before a login SMS code is sent. The first step only tags
 * the request type. A passed check posts the three captcha fields with `activity.phoneNumber` to
 * the SMS service through `SmsSendCallback`. Results go back to the login screen as handler
 * messages: 1 for sent and 2 for failed. `phoneNumber` must already be set, which
 * `LoginSendCodeListener` does before starting verification.
 */
package mf.tingshu.xs.ui.activity;

import android.text.TextUtils;

import com.geetest.sdk.Bind.GT3GeetestBindListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import mf.tingshu.xs.utils.OkHttpUtil;

class GeetestBindListener extends GT3GeetestBindListener {
    final LoginActivity activity;

    GeetestBindListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gt3CloseDialog(int num) {

    }

    @Override
    public Map<String, String> gt3CaptchaApi1() {
        // These are the parameters for the first captcha request; only the type is sent.
        Map<String, String> postMap = new HashMap<>();
        postMap.put("type", "geetest");
        return postMap;
    }

    @Override
    public void gt3FirstResult(JSONObject jsonObject) {
        //api1请求成功回调,回传数据
        activity.geetestUtils.gtSetApi1Json(jsonObject);
    }

    @Override
    public void gt3DialogReady() {

    }

    @Override
    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {

    }

    @Override
    public boolean gt3SetIsCustom() {
        // The follow-up request is made by this listener in the two-argument `gt3GetDialogResult`,
        // and `gt3SecondResult` contributes only an empty map.
        return true;
    }

    @Override
    public void gt3GetDialogResult(String result) {

    }

    @Override
    public void gt3GetDialogResult(boolean status, String result) {
        if (status) {
            try {
                JSONObject resultJson = new JSONObject(result);
                Map<String, String> postMap = new HashMap<>();
                // `getString` throws `JSONException` if any of the three fields is missing. That
                // exception is caught below, so no request is sent.
                postMap.put("geetest_challenge", resultJson.getString("geetest_challenge"));
                postMap.put("geetest_validate", resultJson.getString("geetest_validate"));
                postMap.put("geetest_seccode", resultJson.getString("geetest_seccode"));
                // This is the number read from the phone field when the send-code button was
                // pressed.
                postMap.put("mobile", activity.phoneNumber);
                postMap.put("type", "login");
                postMap.put("captchaType", "geetest");
                OkHttpUtil.getInstance().asyncPost("https://api.zhuishushenqi.com/v2/sms/sendSms", postMap, new SmsSendCallback(this));
            } catch (Exception e) {
                // On a parse failure the stack trace is printed and no handler message is sent, so
                // the dialog is left as it is.
                e.printStackTrace();
            }
        } else {
            // A failed check only closes the dialog; no SMS is requested.
            activity.geetestUtils.gt3TestClose();
        }
    }

    @Override
    public Map<String, String> gt3SecondResult() {
        return new HashMap<>();
    }

    /**
     * 验证结束回调
     */
    @Override
    public void gt3DialogSuccessResult(String result) {
        // An empty result counts as a failed send. A body whose `"ok"` is true sends message 1,
        // and any other value sends message 2.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getBoolean("ok")) {
                    //短信发送成功，开启倒时
                    activity.handler.sendEmptyMessage(1);
                } else {
                    //短信发送失败
                    activity.handler.sendEmptyMessage(2);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and no message is sent.
                e.printStackTrace();
            }
        } else {
            //短信发送失败
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void gt3DialogOnError(String error) {

    }
}
