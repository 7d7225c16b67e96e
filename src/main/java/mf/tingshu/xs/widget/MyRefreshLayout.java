package mf.tingshu.xs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * State layout around a page's content: a loading spinner, an empty notice or an error notice is
 * laid over the content. Tapping the error notice shows the spinner and asks the listener to load
 * again.
 */
public class MyRefreshLayout extends FrameLayout {

    private final ProgressBar loadingView;
    private final TextView emptyView;
    private final TextView errorView;
    private OnLoadMoreListener listener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        emptyView = createNotice(context, "暂无数据");
        errorView = createNotice(context, "加载失败，点击重试");
        // The click first switches to the spinner, which also hides this notice, and then asks for
        // a reload. setOnReloadingListener must have been called before the error notice can be
        // tapped.
        errorView.setOnClickListener(v -> {
            showLoading();
            listener.onLoadMore();
        });
    }

    private TextView createNotice(Context context, String text) {
        TextView notice = new TextView(context);
        notice.setText(text);
        notice.setGravity(Gravity.CENTER);
        // Opaque, so the old content does not show through.
        notice.setBackgroundColor(Color.WHITE);
        notice.setVisibility(GONE);
        return notice;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated content, so they are drawn on top of it.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The notices fill the whole layout, so their opaque background hides all of the content.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A new ProgressBar is visible, unlike the notices, so it is hidden here. The content
        // stays in view until a state is asked for.
        loadingView.setVisibility(GONE);
    }

    public void setOnReloadingListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * At most one state view is visible at a time. Passing null, as showContent does, hides all
     * three and reveals the content.
     */
    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void startLoading() {
        showLoading();
    }

    /**
     * Hides only the spinner. Unlike showContent, it leaves an empty or error notice as it is.
     */
    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void stopLoading() {
        hideLoading();
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * showFinish, finishLoading and finishRefresh all reveal the content; none of them shows the
     * empty notice.
     */
    public void showFinish() {
        showContent();
    }

    public void finishLoading() {
        showContent();
    }

    public void finishRefresh() {
        showContent();
    }
}
