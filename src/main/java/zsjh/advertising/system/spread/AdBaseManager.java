/*
 * Shared base for the ad managers. The constructor picks a device id and subscribes to the
 * download bus. requestAds starts a GDT native load and fetches the server ad list; AdListCallback
 * fills the static pools by type and signals the listener through the handler. The pools, ids,
 * source and listener are static, so every manager instance shares them. startDownloadWithReport
 * keeps the end and report URLs in instance fields, which DownloadCallback reads once the
 * downloader reports progress.
 */
package zsjh.advertising.system.spread;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.qq.e.ads.nativ.NativeAD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zsjh.advertising.system.activity.WebAdActivity;
import zsjh.advertising.system.a.DownloadBus;
import zsjh.advertising.system.a.DownloadInfo;
import zsjh.advertising.system.model.AdInfo;
import zsjh.advertising.system.utils.AesCrypto;
import zsjh.advertising.system.utils.DownloadUtils;
import zsjh.advertising.system.utils.HttpUtils;

public abstract class AdBaseManager {
    /**
     * Ad pools shared by every manager instance. AdListCallback rebuilds the first four on each
     * successful list fetch, and GdtNativeAdListener rebuilds gdtAds.
     */
    protected static List<AdInfo> bannerAds = new ArrayList();
    protected static List<AdInfo> interstitialAds = new ArrayList();
    protected static List<AdInfo> feedAds = new ArrayList();
    protected static List<AdInfo> splashAds = new ArrayList();
    protected static List<AdInfo> gdtAds = new ArrayList();
    protected static NativeAD nativeAd;
    protected static String gdtAppId;
    protected static String gdtPosId;
    protected static String packageName;
    protected static int appId;
    /**
     * Static, so each call to setAdListener replaces the listener that any earlier manager set.
     */
    protected static AdListener listener;
    /**
     * Subclasses branch on this value: 2 uses per-request zone ads, 1 uses the GDT pool, and any
     * other value uses the server list pools.
     */
    protected static int adSource;
    protected static String deviceId;
    protected static Context appContext;
    protected CompositeDisposable subscription;
    protected HttpUtils httpClient;
    String downloadEndUrl;
    String reportUrl;
    /**
     * Created in the constructor, so it posts to the constructing thread's Looper; AdListCallback
     * sends 1 or 2 here so the listener runs on that thread.
     */
    Handler handler;
    private DownloadUtils downloader;
    private final String tag = "AdManager";

    protected interface AdListener {
        void onAdLoadFailed();

        void onAdLoaded();
    }

    @SuppressLint({"MissingPermission"})
    protected AdBaseManager(Context context) {
        this.handler = new AdManagerHandler(this);
        appContext = context.getApplicationContext();
        // packageName is read at construction, so the downloader keeps whatever value the static
        // holds at that moment.
        this.downloader = new DownloadUtils(appContext, packageName);
        this.httpClient = HttpUtils.getInstance();
        if (Build.VERSION.SDK_INT >= 23) {
            // From Android 10 on, getDeviceId throws for an app without the privileged phone-state permission
            if (Build.VERSION.SDK_INT >= 29 || appContext.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                // Falls back to the Settings.Secure android_id when the telephony id cannot be
                // read.
                deviceId = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
            } else {
                deviceId = ((TelephonyManager) appContext.getSystemService("phone")).getDeviceId();
            }
        } else {
            deviceId = ((TelephonyManager) appContext.getSystemService("phone")).getDeviceId();
        }
        // Download requests posted on the bus are reported and started on the main thread
        subscribe(DownloadBus.getInstance().observe(DownloadInfo.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // The info's title is a report URL template; {dev_time} becomes epoch seconds.
                    // The info's ad id and ad name then fill the download-end and report URL slots
                    // that DownloadCallback later requests.
                    requestUrl(info.getTitle().replace("{dev_time}", "" + (System.currentTimeMillis() / 1000)));
                    startDownloadWithReport("", info.getUrl(), info.getAdId(), info.getAdName());
                }));
    }

    protected void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Must run after gdtAppId, gdtPosId and packageName are set; gdtAppId must be non-null for the
     * length check.
     */
    protected void requestAds() {
        if (gdtAppId.length() > 8) {
            nativeAd = new NativeAD(appContext, gdtAppId, gdtPosId, new GdtNativeAdListener(this));
            // Asks GDT for up to 10 native ads; GdtNativeAdListener stores them.
            nativeAd.loadAD(10);
        }
        String url = "http://api.adserver.example/zsjh/getAndroidAdSystemAppAd?packageName=" + packageName;
        this.httpClient.getAsync(url, new AdListCallback(this));
    }

    /**
     * Subclasses pass type 1 for a click and 2 for an exposure. If encryption throws, the fields
     * after the failing one are skipped, and the form is still posted with the entries already
     * added.
     */
    protected void reportAdEvent(int type, int adId) {
        Map<String, String> parms = new HashMap();
        try {
            parms.put("type", AesCrypto.encrypt(type + ""));
            parms.put("masterapp", AesCrypto.encrypt(packageName));
            parms.put("adid", AesCrypto.encrypt(adId + ""));
            parms.put("imei", AesCrypto.encrypt(deviceId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.httpClient.postFormAsync("http://api.adserver.example/zsjh/PushAndroidAdDownloadAndView", parms, new ClickReportCallback(this));
    }

    protected void openWebAd(String url) {
        WebAdActivity.start(appContext, url);
    }

    protected void startDownload(String name, String url) {
        this.downloader.download(name, url);
    }

    /**
     * Both URLs live in instance fields, so a second call overwrites them before the first
     * download's callbacks fire. The listener is attached after the download has started.
     */
    protected void startDownloadWithReport(String name, String url, String downloadEndUrl, String reportUrl) {
        this.downloadEndUrl = downloadEndUrl;
        this.reportUrl = reportUrl;
        this.downloader.download(name, url);
        this.downloader.setListener(new DownloadCallback(this));
    }

    /**
     * Draws a number from 0 to 99 and walks the cumulative weights. For weights 30, 50 and 20, a
     * draw of 45 misses 0–29 and falls in 30–79, giving index 1. If the weights sum to less than
     * the draw, it returns 0.
     */
    protected int pickWeightedIndex(List<AdInfo> list) {
        int total = (int) (Math.random() * 100.0d);
        int cumulativeWeight = 0;
        int i = 0;
        while (i < list.size()) {
            int cumulativeWeight2 = cumulativeWeight + list.get(i).getWeight();
            if (total < cumulativeWeight || total >= cumulativeWeight2) {
                i++;
                cumulativeWeight = cumulativeWeight2;
            } else {
                return i;
            }
        }
        return 0;
    }

    protected void requestUrl(String url) {
        // Re-fetches the HttpUtils singleton on every call; the response is only logged by
        // ReportLogCallback.
        this.httpClient = HttpUtils.getInstance();
        this.httpClient.getAsync(url, new ReportLogCallback(this));
    }

    protected int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    protected int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    protected static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    protected void subscribe(Disposable disposable) {
        // The CompositeDisposable is created lazily on the first subscription.
        if (this.subscription == null) {
            this.subscription = new CompositeDisposable();
        }
        this.subscription.add(disposable);
    }
}
