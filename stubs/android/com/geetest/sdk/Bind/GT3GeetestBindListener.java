// Stand-in for the Geetest captcha SDK (com.geetest.sdk.Bind), not served by any registry: the app's callbacks of one captcha run.
package com.geetest.sdk.Bind;

import java.util.Map;

import org.json.JSONObject;

public abstract class GT3GeetestBindListener {

    /**
     * @param num 1 close button, 2 cancelled, 3 back key
     */
    public void gt3CloseDialog(int num) {
    }

    /**
     * @return extra query parameters for api1, or null
     */
    public Map<String, String> gt3CaptchaApi1() {
        return null;
    }

    /**
     * @param jsonObject api1's answer, or null when it failed
     */
    public void gt3FirstResult(JSONObject jsonObject) {
    }

    public void gt3DialogReady() {
    }

    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
    }

    /**
     * @return true when the app makes the api2 request itself from gt3GetDialogResult(boolean, String)
     */
    public boolean gt3SetIsCustom() {
        return false;
    }

    public void gt3GetDialogResult(String result) {
    }

    /**
     * @param result JSON {geetest_challenge, geetest_validate, geetest_seccode}
     */
    public void gt3GetDialogResult(boolean status, String result) {
    }

    /**
     * @return extra form parameters for api2, or null
     */
    public Map<String, String> gt3SecondResult() {
        return null;
    }

    /**
     * @return extra parameters of the ajax step, or null
     */
    public Map<String, String> gt3UserInfo() {
        return null;
    }

    /**
     * @param result api2's answer
     */
    public void gt3DialogSuccessResult(String result) {
    }

    public void gt3DialogOnError(String error) {
    }
}
