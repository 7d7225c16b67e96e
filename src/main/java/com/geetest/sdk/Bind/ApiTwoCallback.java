package com.geetest.sdk.Bind;

import com.geetest.sdk.HttpCallback;

/**
 * Passes the api2 response body of the fallback and the one-click path to handleApi2Result.
 */
class ApiTwoCallback implements HttpCallback<String>{
    final GT3BindController outer;

    ApiTwoCallback(GT3BindController controller) {
        this.outer = controller;
    }

    @Override
    public void onResponse(int taskId, String path, String result) {
        outer.handleApi2Result(result);
    }
}
