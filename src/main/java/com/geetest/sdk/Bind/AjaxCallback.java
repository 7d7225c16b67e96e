/*
 * Forwards each ajax-step response, including null, to GT3BindController.handleAjaxResult, which
 * decides between passing at once, stopping, or opening the captcha.
 */
package com.geetest.sdk.Bind;

import com.geetest.sdk.HttpCallback;

import org.json.JSONObject;

class AjaxCallback implements HttpCallback<JSONObject>{
    final GT3BindController outer;

    AjaxCallback(GT3BindController controller) {
        this.outer = controller;
    }

    @Override
    public void onResponse(int taskId, String path, JSONObject result) {
        outer.handleAjaxResult(result);
    }
}
