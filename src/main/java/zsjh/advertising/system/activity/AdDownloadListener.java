/*
 * Turns a WebView download request into a DownloadInfo event on DownloadBus, using the ad data
 * that WebAdActivity holds statically; nothing is posted when no ad data was set.
 */
package zsjh.advertising.system.activity;

import android.util.Log;
import android.webkit.DownloadListener;

import zsjh.advertising.system.a.DownloadBus;
import zsjh.advertising.system.a.DownloadInfo;

/**
 * Download Adapter
 */
class AdDownloadListener implements DownloadListener {

    /**
     * 广告展示页面
     */
    final WebAdActivity activity;

    AdDownloadListener(WebAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {

        if (WebAdActivity.adData != null) {
            Log.e("11111", "发送下载请求");
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(url);
            // The ad fields are stored under other names: adName carries the install URL, adId the
            // download-end URL and title the report URL, so subscribers must read them that way.
            downloadInfo.setAdName(WebAdActivity.adData.getInstallUrl());
            downloadInfo.setAdId(WebAdActivity.adData.getDownloadEndUrl());
            downloadInfo.setTitle(WebAdActivity.adData.getReportUrl());
            DownloadBus.getInstance().post(downloadInfo);
        }
    }

}
