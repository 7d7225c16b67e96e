/*
 * Loads the page at AppConstants.FEEDBACK_URL into a WebView whose fields ButterKnife binds. The
 * refresh layout's loading state is shown before the load starts. The web view client and the
 * reload listener, both given this activity, take over from there.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import mf.tingshu.xs.AppConstants;
import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseActivity;
import mf.tingshu.xs.widget.MyRefreshLayout;

/**
 * 问题反馈: the feedback web page.
 */
public class FeedbackActivity extends BaseActivity {

    private static final String EXTRA_ENTER_TYPE = "extra_enter_type";

    /**
     * enterType false means the play detail screen opened it, and back returns there.
     */
    public static void start(Context context, boolean enterType) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_ENTER_TYPE, enterType);
        context.startActivity(intent);
    }

    @BindView(R.id.feedback_back_btn) ImageView mBackBtn;
    @BindView(R.id.feedback_refresh) MyRefreshLayout mRefresh;
    @BindView(R.id.reedback_webview) WebView content;

    boolean enterType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to true when the extra is missing, so only an explicit false marks entry from
        // the play detail screen.
        enterType = getIntent().getBooleanExtra(EXTRA_ENTER_TYPE, true);
        content.setWebViewClient(new FeedbackWebViewClient(this));
        mRefresh.showLoading();
        content.loadUrl(AppConstants.FEEDBACK_URL);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mBackBtn.setOnClickListener(new FeedbackBackListener(this));
        mRefresh.setOnReloadingListener(new FeedbackRefreshListener(this));
    }
}
