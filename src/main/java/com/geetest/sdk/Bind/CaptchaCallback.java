/*
 * Sends the api2 response that follows a solved dialog captcha to the controller's
 * handleApi2Result, through the owning CaptchaListener.
 */
package com.geetest.sdk.Bind;

import com.geetest.sdk.HttpCallback;

class CaptchaCallback implements HttpCallback<String>{
    final CaptchaListener outer;

    CaptchaCallback(CaptchaListener listener) {
        this.outer = listener;
    }

    @Override
    public void onResponse(int taskId, String path, String result) {
        outer.outer.handleApi2Result(result);
    }
}
