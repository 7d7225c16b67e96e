package com.geetest.sdk.Bind;

import com.geetest.sdk.HttpCallback;

/**
 * Passes the one-click api2 response body to handleApi2Result.
 */
class AjaxCallback implements HttpCallback<String>{
    final GT3BindController outer;

    AjaxCallback(GT3BindController controller) {
        this.outer = controller;
    }

    @Override
    public void onResponse(int taskId, String path, String result) {
        outer.handleApi2Result(result);
    }
}
