/*
 * Forwards each api1 response, including null, to GT3BindController.handleApi1Result, the first
 * link of the request chain.
 */
package com.geetest.sdk.Bind;

import com.geetest.sdk.HttpCallback;

import org.json.JSONObject;

class ApiOneCallback implements HttpCallback<JSONObject>{
    final GT3BindController outer;

    ApiOneCallback(GT3BindController controller) {
        this.outer = controller;
    }

    @Override
    public void onResponse(int taskId, String path, JSONObject result) {
        outer.handleApi1Result(result);
    }
}
