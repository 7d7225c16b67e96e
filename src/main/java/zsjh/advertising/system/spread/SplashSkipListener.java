/*
 * Close button for the SplashLoadCallback splash: stops the countdown if it is running, then
 * reports onAdClosed; callback must be set.
 */
package zsjh.advertising.system.spread;

import android.view.View;

/**
 * 关闭按钮点击事件监听
 */
class SplashSkipListener implements View.OnClickListener {

    final SplashLoadCallback owner;

    SplashSkipListener(SplashLoadCallback owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        if (owner.owner.countdownThread != null) {
            owner.owner.countdownThread.interrupt();
        }
        owner.owner.callback.onAdClosed();
    }
}
