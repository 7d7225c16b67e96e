/*
 * Reacts to downloader events by requesting the report URLs that startDownloadWithReport stored on
 * the manager.
 */
package zsjh.advertising.system.spread;

import zsjh.advertising.system.utils.DownloadUtils;

class DownloadCallback implements DownloadUtils.DownloadListener {
    final AdBaseManager manager;

    DownloadCallback(AdBaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public void onPackageAdded(String packageName) {
        // The filled URL is written back over the template, so a later install event finds no
        // placeholders left to replace.
        this.manager.reportUrl = this.manager.reportUrl.replace("{packageName}", packageName);
        this.manager.reportUrl = this.manager.reportUrl.replace("{dev_time}", "" + (System.currentTimeMillis() / 1000));
        this.manager.requestUrl(this.manager.reportUrl);
    }

    @Override
    public void onDownloadFinished() {
        this.manager.downloadEndUrl = this.manager.downloadEndUrl.replace("{dev_time}", "" + (System.currentTimeMillis() / 1000));
        this.manager.requestUrl(this.manager.downloadEndUrl);
    }
}
