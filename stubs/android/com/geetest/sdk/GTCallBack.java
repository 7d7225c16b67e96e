// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: called when the success dialog closes.
package com.geetest.sdk;

public interface GTCallBack {
    void onCallBack();
}
