/*
 * Reports the end of a download on the handler's Looper thread. Code 1 shows a completion toast
 * and installs the APK at DownloadUtils.downloadPath; code 2 shows a failure toast.
 */
package zsjh.advertising.system.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {
    final DownloadUtils downloadUtils;

    DownloadHandler(DownloadUtils downloadUtils) {
        this.downloadUtils = downloadUtils;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {
            Toast.makeText(DownloadUtils.context, "下载完成", Toast.LENGTH_LONG).show();
            downloadUtils.installApk(DownloadUtils.downloadPath);
        }

        if (msg.what == 2) {
            Toast.makeText(DownloadUtils.context, "下载失败", Toast.LENGTH_LONG).show();
        }
    }
}
