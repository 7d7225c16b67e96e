/*
 * Handles the back label in the ad page bar: finishes the activity, then reports onAdClosed to the
 * static listener when one is set, as the back key does.
 */
package zsjh.advertising.system.activity;

import android.view.View;

/**
 * 返回按钮监听
 */
class BackClickListener implements View.OnClickListener {

    /**
     * 广告页面
     */
    final WebAdActivity activity;

    BackClickListener(WebAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        if (null != WebAdActivity.listener) {
            WebAdActivity.listener.onAdClosed();
        }
    }
}
