/*
 * Click handler that AdMessageHandler installs for the server-fetched banner: ad type 1 opens the
 * appId URL in WebAdActivity, and any other type starts a download with reporting. Both paths then
 * request the landing URL and call onAdClicked, so the banner listener must be set.
 */
package zsjh.advertising.system.spread;

import android.view.View;

import zsjh.advertising.system.activity.WebAdActivity;

class BannerFallbackClickListener implements View.OnClickListener {

    final AdMessageHandler owner;

    BannerFallbackClickListener(AdMessageHandler owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        if (owner.owner.adData.getAdType() == 1) {
            WebAdActivity.startWithData(owner.owner.context, owner.owner.adData.getAppId(), owner.owner.adData);
        } else {
            owner.owner.startDownloadWithReport("", owner.owner.adData.getAppId(),
                    owner.owner.adData.getDownloadEndUrl(),
                    owner.owner.adData.getInstallUrl());
            String reportUrl = owner.owner.adData.getReportUrl();
            // {dev_time} becomes Unix seconds: 12345678 ms gives 12345.
            reportUrl = reportUrl.replace("{dev_time}", (System.currentTimeMillis() / 1000) + "");
            owner.owner.requestUrl(reportUrl);
        }
        owner.owner.requestUrl(owner.owner.adData.getLandingUrl());
        owner.owner.listener.onAdClicked();
    }
}
