/*
 * Close button for the SpreadHandler splash: stops the countdown if it has started, then reports
 * onAdClosed when a callback is set.
 */
package zsjh.advertising.system.spread;

import android.view.View;

/**
 * 关闭按钮点击事件监听
 */
class SplashCloseListener implements View.OnClickListener {

    final SpreadHandler owner;

    SplashCloseListener(SpreadHandler owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        if (owner.manager.countdownThread != null) {
            owner.manager.countdownThread.interrupt();
        }

        if (owner.manager.callback != null) {
            owner.manager.callback.onAdClosed();
        }
    }
}
