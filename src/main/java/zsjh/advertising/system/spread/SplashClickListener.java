/*
 * Click handler for the splash ad that SpreadHandler sets up. Ad type 1 opens the appId URL in
 * WebAdActivity, passing the callback and the ad data and stopping the countdown. Any other type
 * starts a download with reporting and leaves the countdown running. Both paths request the
 * landing URL and then report onAdSkipped if a callback is set.
 */
package zsjh.advertising.system.spread;

import android.util.Log;
import android.view.View;

import zsjh.advertising.system.activity.WebAdActivity;

/**
 * 广告点击事件监听
 */
class SplashClickListener implements View.OnClickListener {

    final SpreadHandler owner;

    SplashClickListener(SpreadHandler owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        Log.e("广告类型", owner.manager.adInfo.getAdType() + "");
        if (owner.manager.adInfo.getAdType() == 1) {
            WebAdActivity.startWithListenerAndData(owner.manager.context,
                    owner.manager.callback, owner.manager.adInfo.getAppId(),
                    owner.manager.adInfo);
            if (owner.manager.countdownThread != null) {
                owner.manager.countdownThread.interrupt();
            }
        } else {
            owner.manager.startDownloadWithReport("", owner.manager.adInfo.getAppId(),
                    owner.manager.adInfo.getDownloadEndUrl(),
                    owner.manager.adInfo.getInstallUrl());
            String reportUrl = owner.manager.adInfo.getReportUrl();
            // {dev_time} is replaced with Unix seconds: 12345678 ms gives 12345.
            reportUrl = reportUrl.replace("{dev_time}", (System.currentTimeMillis() / 1000) + "");
            owner.manager.requestUrl(reportUrl);
        }

        owner.manager.requestUrl(owner.manager.adInfo.getLandingUrl());
        if (owner.manager.callback != null) {
            owner.manager.callback.onAdSkipped();
        }
    }
}
