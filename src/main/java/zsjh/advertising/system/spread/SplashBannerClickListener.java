/*
 * On a click, interrupts the countdown so its timeout message never fires, reports onAdClosed,
 * then forwards the click to adData with adView; callback must be set.
 */
package zsjh.advertising.system.spread;

import android.view.View;

/**
 * 广告点击事件监听
 */
class SplashBannerClickListener implements View.OnClickListener {

    final SpreadAdManager owner;

    SplashBannerClickListener(SpreadAdManager owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        if (owner.countdownThread != null) {
            owner.countdownThread.interrupt();
        }
        owner.callback.onAdClosed();
        owner.adData.onClicked(owner.adView);
    }
}
