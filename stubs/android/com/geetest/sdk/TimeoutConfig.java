// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: timeouts in milliseconds.
package com.geetest.sdk;

public class TimeoutConfig {
    private int timeout = 15000;
    private int retryTimeout = 10000;
    private int webViewTimeout = 10000;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getRetryTimeout() {
        return retryTimeout;
    }

    public void setRetryTimeout(int retryTimeout) {
        this.retryTimeout = retryTimeout;
    }

    public int getWebViewTimeout() {
        return webViewTimeout;
    }
}
