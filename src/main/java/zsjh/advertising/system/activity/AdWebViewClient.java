/*
 * Keeps link navigation inside the ad WebView: deferring to the default shouldOverrideUrlLoading,
 * which returns false, lets the WebView load the URL itself.
 */
package zsjh.advertising.system.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web View Client
 */
class AdWebViewClient extends WebViewClient {
    final WebAdActivity activity;

    AdWebViewClient(WebAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

}
