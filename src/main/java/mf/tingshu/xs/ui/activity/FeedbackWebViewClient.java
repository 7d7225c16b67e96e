/*
 * WebView client for the feedback page that keeps every link inside the same WebView. It ends the
 * pull-to-refresh indicator when a page finishes loading and switches the refresh layout to its
 * error state when loading fails.
 */
package mf.tingshu.xs.ui.activity;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FeedbackWebViewClient extends WebViewClient {
    final FeedbackActivity activity;

    FeedbackWebViewClient(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The null check covers a page that finishes before the refresh layout has been assigned.
        if (activity.mRefresh != null) {
            activity.mRefresh.finishRefresh();
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each link is loaded in this same WebView, and returning true tells the WebView the load
        // has already been handled.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload is called once for each failed request, and `mRefresh` is used here
        // without a null check.
        activity.mRefresh.showError();
    }


}
