/*
 * Forwards each gettype response, including null, to GT3BindController.handleGetTypeResult, which
 * stores the aspect ratios and requests get.
 */
package com.geetest.sdk.Bind;

import com.geetest.sdk.HttpCallback;

import org.json.JSONObject;

class GetTypeCallback implements HttpCallback<JSONObject>{
    final GT3BindController outer;

    GetTypeCallback(GT3BindController controller) {
        this.outer = controller;
    }

    @Override
    public void onResponse(int taskId, String path, JSONObject result) {
        outer.handleGetTypeResult(result);
    }
}
