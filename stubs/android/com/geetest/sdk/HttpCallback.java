// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: the answer of one SDK request.
package com.geetest.sdk;

public interface HttpCallback<T> {
    void onResponse(int taskId, String path, T result);
}
