/*
 * Binds the feedback screen's back button, refresh layout and web view into the activity's fields,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches a given root. A missing id or a wrong view type therefore
 * fails at construction, not at first use.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.MyRefreshLayout;

/**
 * 描述： 反馈
 */

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.feedback_refresh, "field 'mRefresh'",
            MyRefreshLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.reedback_webview, "field 'content'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws, because the first call nulls target; callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackBtn = null;
        target.mRefresh = null;
        target.content = null;
    }
}
