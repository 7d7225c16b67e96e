// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: the web view of the captcha page.
package com.geetest.sdk;

import android.content.Context;
import android.webkit.WebView;

public class GT3GtWebView extends WebView {

    public interface WebViewListener {
        void onOpen();

        void onCancel();

        void onResult(String result, Boolean status);
    }

    public GT3GtWebView(Context context) {
        super(context);
    }

    /**
     * The captcha page talks to the dialog through JavaScript.
     */
    public void init() {
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * The stand-in watches no page load, so it keeps no timeout and reports no load events.
     */
    public void setTimeout(int timeout) {
    }

    public void setGtWebViewListener(WebViewListener listener) {
    }
}
