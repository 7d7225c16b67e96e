/*
 * Downloads one APK at a time through the system DownloadManager, installs it when it finishes,
 * and tells a listener about finished downloads and newly added packages. download enqueues the
 * request, marks the queue as busy and starts a Timer whose task calls checkDownloadStatus every
 * second. On success or failure that method stops the timer and posts to DownloadHandler, which
 * shows a toast and calls installApk. Most state is static, so all instances share the current
 * download, context and queue, and each new instance replaces the context and package name for
 * every instance.
 */
package zsjh.advertising.system.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadUtils {
    /**
     * Full path of the APK being downloaded; DownloadHandler reads it after a successful download
     * to install the file.
     */
    static String downloadPath;
    private static long downloadId;
    protected static String packageName;
    private static String notificationTitle;
    /**
     * Works as a busy flag. While the single fixed key is present a download is running, and the
     * stored value is that download's notification title.
     */
    private static Map<String, String> downloadQueue = new HashMap<String, String>();
    private static int networkState;
    private static Timer pollTimer;
    private static TimerTask pollTask;
    private static DownloadManager downloadManager;
    private static DownloadManager.Query query;
    static Context context;
    private PackageAddedReceiver receiver;
    /**
     * Bound to the Looper of the thread that builds this object, so toasts and the install run
     * there instead of on the Timer thread.
     */
    private Handler handler = new DownloadHandler(this);
    private final String TAG = "DownloadUtils";

    public DownloadUtils(Context _context, String _packageName) {
        context = _context;
        packageName = _packageName;

        IntentFilter finalFilter = new IntentFilter();
        finalFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        finalFilter.addDataScheme("package");
        receiver = new PackageAddedReceiver();
        // The filter includes the package data scheme because ACTION_PACKAGE_ADDED broadcasts
        // carry package: URIs, and without it they would not match.
        context.registerReceiver(receiver, finalFilter);
    }

    /**
     * While the busy key is set, a second call only shows a toast and enqueues nothing.
     */
    public void download(String name, String url) {
        networkState = getNetworkState(context);

        if (downloadQueue.get("下载队列") != null) {
            if (networkState != DownloadUtils.NETWORK_CONNECTED) {
                Toast.makeText(context, "请先链接无线网络", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "队列已有下载应用，请先等待下载完成", Toast.LENGTH_LONG).show();
            }
        } else {
            notificationTitle = "下载" + name;
            // A new Timer and task are created for each download because a cancelled Timer cannot
            // schedule again.
            pollTimer = new Timer();
            pollTask = new DownloadTimerTask(this);

            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            //指定下载路径和下载文件名
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".apk");
            // Built to match the destination set just above, so the same file gets installed. For
            // example, the name demo gives the Downloads directory plus /demo.apk.
            downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                    + File.separator + name + ".apk";
            //仅允许wifi下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.allowScanningByMediaScanner();
            //在通知栏显示下载进度条
            request.setTitle(notificationTitle);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            //指定文件类型为apk
            request.setMimeType("application/vnd.android.package-archive");

            downloadId = downloadManager.enqueue(request);

            // The request allows Wi-Fi only, so without a Wi-Fi connection it waits in the system
            // queue, and the toast says it was queued instead of started.
            if (networkState != DownloadUtils.NETWORK_CONNECTED) {
                Toast.makeText(context, name + "成功加入下载队列", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "开始" + notificationTitle, Toast.LENGTH_LONG).show();
            }

            downloadQueue.put("下载队列", notificationTitle);
            // Polling starts at once and repeats every 1000 ms on the Timer's own thread.
            pollTimer.schedule(pollTask, 0, 1000);

        }
    }

    /**
     * Runs on the Timer thread. It returns at once if download has never set downloadManager.
     */
    final void checkDownloadStatus() {
        if (downloadManager == null) {
            return;
        }

        query = new DownloadManager.Query();
        //通过下载的id查找
        Cursor cursor = downloadManager.query(query.setFilterById(downloadId));
        boolean stop = false;
        if (cursor != null && cursor.moveToFirst()) {

            //状态
            int state = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
            // 8 and 16 are the values of DownloadManager.STATUS_SUCCESSFUL and STATUS_FAILED.
            // Other states, such as pending, running or paused, leave the timer polling.
            if (state == 8) {
                pollTimer.cancel();
                downloadQueue.remove("下载队列");

                // The listener is called on the Timer thread, while the toast and the install are
                // passed to the handler's thread.
                if (listener != null) {
                    listener.onDownloadFinished();
                }

                handler.sendEmptyMessage(1);
            }

            if (state == 16) {
                pollTimer.cancel();
                downloadQueue.remove("下载队列");

                handler.sendEmptyMessage(2);
            }
        } else {
            // No row for the id means the system no longer tracks this download, so polling stops.
            stop = true;
        }
        if (cursor != null) {
            cursor.close();
            if (stop) {
                pollTimer.cancel();
                // Clearing the whole map also removes the busy key, so a new download can start.
                downloadQueue.clear();
            }
        }
    }

    void installApk(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the stored context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(context, packageName + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static final int NETWORK_CONNECTED = 1;
    public static final int NETWORK_DISCONNECTED = 2;
    public static final int NETWORK_CONNECTING = 3;

    @SuppressLint("MissingPermission")
    public static int getNetworkState(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((wifiInfo.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR) ||
                (wifiInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTING)) {
            return NETWORK_CONNECTING;
        } else if (wifiInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            return NETWORK_CONNECTED;
        } else {
            return NETWORK_DISCONNECTED;
        }
    }

    private DownloadListener listener;

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * onDownloadFinished is called on the Timer thread. onPackageAdded receives the whole data
     * string of the broadcast, in the form package:<name>, not just the bare package name.
     */
    public interface DownloadListener {
        void onDownloadFinished();
        void onPackageAdded(String packageName);
    }

    /**
     * An inner class so it can reach this instance's listener. Dynamically registered receivers
     * run onReceive on the main thread.
     */
    public class PackageAddedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.PACKAGE_ADDED")) {
                String packageName = intent.getDataString();

                if (listener != null) {
                    listener.onPackageAdded(packageName);
                }
            }
        }
    }
}
