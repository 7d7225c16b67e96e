// Stand-in for the Geetest captcha SDK (com.geetest.sdk.Bind), not served by any registry: the app's entry to the captcha, run by GT3BindController.
package com.geetest.sdk.Bind;

import android.content.Context;

import org.json.JSONObject;

public class GT3GeetestUtilsBind {
    private final GT3BindController controller;

    public GT3GeetestUtilsBind(Context context) {
        controller = new GT3BindController(context);
    }

    /**
     * The stand-in always logs through android.util.Log.
     */
    public void setDebug(boolean debug) {
    }

    public void setTimeout(int timeout) {
        controller.setTimeout(timeout);
    }

    /**
     * The stand-in opens no captcha page, so it has no web view timeout to set.
     */
    public void setWebviewTimeout(int timeout) {
    }

    /**
     * @param api1 captcha register URL, answering {success, gt, challenge, new_captcha}
     * @param api2 second validation URL, unused when the listener makes that request itself
     * @param lang null for the system language
     */
    public void getGeetest(Context context, String api1, String api2, String lang, GT3GeetestBindListener listener) {
        controller.getGeetest(context, api1, api2, lang, listener);
    }

    /**
     * Hands in api1's answer; the next getGeetest then uses it instead of requesting api1.
     */
    public void gtSetApi1Json(JSONObject api1Json) {
        controller.applyCustomApi1(api1Json);
    }

    public void showLoadingDialog(Context context, String lang) {
        controller.showDialogWithLanguage(context, lang);
    }

    public void setDialogTouch(boolean canceledOnTouchOutside) {
        controller.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Shows the success layout, which then closes the dialog.
     */
    public void gt3TestFinish() {
        controller.refreshDialog();
    }

    public void gt3TestClose() {
        controller.dismissDialog();
    }
}
