// Stand-in for the Geetest captcha SDK (com.geetest.sdk.Bind), not served by any registry: one captcha run's data.
// With no captcha page, the Geetest service steps always pass at once (result "success") and the
// validate value is derived locally from the challenge, as the failback path does.
package com.geetest.sdk.Bind;

import org.json.JSONObject;

public class GT3Geetest {

    public interface OnErrorListener {
        void onError(String errorMsg, String errorCode);
    }

    private final String api2;
    private int timeout;
    private String gt;
    private String challenge;
    private boolean success;

    public GT3Geetest(String api1, String api2, String lang) {
        this.api2 = api2;
    }

    /**
     * Reads api1's answer {success, gt, challenge, new_captcha}; success may be 1/0 or true/false.
     *
     * @return the same object, or null for none
     */
    public JSONObject check2Server(JSONObject api1Result) {
        if (api1Result != null) {
            gt = api1Result.optString("gt");
            challenge = api1Result.optString("challenge");
            success = api1Result.optInt("success", api1Result.optBoolean("success") ? 1 : 0) == 1;
        }
        return api1Result;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * The api1 fields are held here.
     */
    public GT3Geetest getGeetestbean() {
        return this;
    }

    public String getApi2() {
        return api2;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * @param timeout connect and read timeout of api1 and api2, in milliseconds
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * The stand-in's requests report failures to their callbacks as null, so it has no other errors.
     */
    public void setGeetestListener(OnErrorListener listener) {
    }

    public String getResult() {
        return "success";
    }

    /**
     * No captcha type opens the captcha page.
     */
    public String getSlide() {
        return "";
    }

    public String getValidate() {
        return GT3BindController.md5(challenge);
    }

    public boolean getlogo() {
        return false;
    }

    public String getApi_server() {
        return "";
    }

    public String getStatic_servers() {
        return "";
    }

    public String getCookieManager() {
        return "";
    }
}
