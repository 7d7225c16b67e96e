/*
 * Close button: interrupts a running countdown so no timeout message follows, then reports
 * onAdClosed; callback must be set.
 */
package zsjh.advertising.system.spread;

import android.view.View;

/**
 * 关闭按钮点击事件监听
 */
class SplashBannerSkipListener implements View.OnClickListener {

    final SpreadAdManager owner;

    SplashBannerSkipListener(SpreadAdManager owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        if (owner.countdownThread != null) {
            owner.countdownThread.interrupt();
        }
        owner.callback.onAdClosed();
    }
}
