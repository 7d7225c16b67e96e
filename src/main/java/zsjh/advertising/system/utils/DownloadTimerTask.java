/*
 * A timer task that checks a download's status through checkDownloadStatus each time it runs.
 * download schedules it once a second.
 */
package zsjh.advertising.system.utils;

import java.util.TimerTask;

class DownloadTimerTask extends TimerTask {
    final DownloadUtils downloadUtils;

    DownloadTimerTask(DownloadUtils downloadUtils) {
        this.downloadUtils = downloadUtils;
    }

    @Override
    public void run() {
        downloadUtils.checkDownloadStatus();
    }
}
