/*
 * Forwards each get-step response, including null, to GT3BindController.handleGetResult, which
 * goes on to the ajax request.
 */
package com.geetest.sdk.Bind;

import com.geetest.sdk.HttpCallback;

import org.json.JSONObject;

class GetCallback implements HttpCallback<JSONObject>{
    final GT3BindController outer;

    GetCallback(GT3BindController controller) {
        this.outer = controller;
    }

    @Override
    public void onResponse(int taskId, String path, JSONObject result) {
        outer.handleGetResult(result);
    }
}
