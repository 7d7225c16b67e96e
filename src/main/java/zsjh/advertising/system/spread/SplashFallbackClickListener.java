/*
 * Click handler for a splash ad chosen by SplashLoadCallback. Ad type 10 opens the appId URL in
 * WebAdActivity without ad data and stops the countdown, and any other type passes summary and
 * appId to startDownload. Both then report event 1 and onAdSkipped, so callback must be set.
 */
package zsjh.advertising.system.spread;

import android.view.View;

import zsjh.advertising.system.activity.WebAdActivity;

class SplashFallbackClickListener implements View.OnClickListener {

    final SplashLoadCallback owner;

    SplashFallbackClickListener(SplashLoadCallback owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        if (owner.owner.adInfo.getAdType() == 10) {
            WebAdActivity.startWithListener(owner.owner.context,
                    owner.owner.callback, owner.owner.adInfo.getAppId());
            if (owner.owner.countdownThread != null) {
                owner.owner.countdownThread.interrupt();
            }
        } else {
            owner.owner.startDownload(owner.owner.adInfo.getSummary(),
                    owner.owner.adInfo.getAppId());
        }
        owner.owner.reportAdEvent(1, owner.owner.adInfo.getAdId());
        owner.owner.callback.onAdSkipped();
    }
}
