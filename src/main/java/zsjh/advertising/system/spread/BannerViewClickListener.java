/*
 * Handles a tap on the banner: adType 11 opens appId as a web ad, and any other type starts a
 * download of appId under appName. After either branch the tap is reported as event 1 with the ad
 * id, and the manager's listener is told.
 */
package zsjh.advertising.system.spread;

import android.view.View;

class BannerViewClickListener implements View.OnClickListener {
    final BannerAdManager manager;

    BannerViewClickListener(BannerAdManager bannerAdManager) {
        this.manager = bannerAdManager;
    }

    @Override
    public void onClick(View v) {
        // Relies on adData having been filled by the request callback, whose is_link value sets
        // this type.
        if (this.manager.adData.getAdType() == 11) {
            this.manager.openWebAd(this.manager.adData.getAppId());
        } else {
            this.manager.startDownload(this.manager.adData.getAppName(), this.manager.adData.getAppId());
        }
        this.manager.reportAdEvent(1, this.manager.adData.getAdId());
        this.manager.listener.onAdClicked();
    }
}
