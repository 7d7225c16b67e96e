/*
 * Manages a single cover ad as a process-wide singleton. showAd picks an ad from the GDT pool or
 * the weighted splash pool, keeps it in currentAd and adIndex, and reports it to the
 * AdLoadListener. onAdClicked and onAdExposured then act on that stored ad according to adSource.
 * When adSource is 2, showAd leaves currentAd untouched and calls no listener.
 */
package zsjh.advertising.system.spread;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.Random;

import zsjh.advertising.system.AdUrls;
import zsjh.advertising.system.activity.WebAdActivity;
import zsjh.advertising.system.b.AdLoadListener;
import zsjh.advertising.system.model.AdInfo;
import zsjh.advertising.system.utils.HttpUtils;

public class BookCoverManager extends AdBaseManager {
    private static BookCoverManager instance;
    AdLoadListener loadListener;
    Handler handler2;
    AdInfo currentAd;
    private Context context;
    private final String tag = "AdBookCoverManager";
    private int adIndex = 0;

    private BookCoverManager(Context context) {
        super(context);
        this.handler2 = new BookCoverHandler(this);
        this.context = context;
    }

    public static BookCoverManager getInstance(Context context) {
        // Only the first call's context is used; contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new BookCoverManager(context);
        }
        return instance;
    }

    public BookCoverManager loadAds() {
        requestAds();
        return this;
    }

    public BookCoverManager showAd(AdLoadListener listener) {
        this.loadListener = listener;
        if (adSource != 2) {
            if (adSource == 1) {
                if (gdtAds.size() >= 1) {
                    // The GDT branch sets adIndex but not currentAd; onAdClicked for source 1 uses
                    // adIndex.
                    this.adIndex = new Random().nextInt(gdtAds.size());
                    this.loadListener.onAdLoaded(gdtAds.get(this.adIndex));
                } else {
                    this.loadListener.onError("GDT 没有足够数量的广告");
                }
            } else if (splashAds.size() > 1) {
                this.adIndex = pickWeightedIndex(splashAds);
                this.currentAd = (AdInfo) splashAds.get(this.adIndex);
                this.loadListener.onAdLoaded(this.currentAd);
            } else if (splashAds.size() == 1) {
                this.adIndex = 0;
                this.currentAd = (AdInfo) splashAds.get(this.adIndex);
                this.loadListener.onAdLoaded(this.currentAd);
            } else {
                this.loadListener.onError("没有获取到广告相关数据");
            }
        }
        return this;
    }

    public void onAdClicked(View view) {
        if (adSource == 2) {
            // Type 1 opens the web page with the ad data, and any other type starts a reported
            // download. Either way, the click URL stored as the landing URL is requested
            // afterwards.
            if (this.currentAd.getAdType() == 1) {
                WebAdActivity.startWithData(this.context, this.currentAd.getAppId(), this.currentAd);
            } else {
                startDownloadWithReport("", this.currentAd.getAppId(), this.currentAd.getDownloadEndUrl(), this.currentAd.getInstallUrl());
                requestUrl(this.currentAd.getReportUrl().replace("{dev_time}", "" + (System.currentTimeMillis() / 1000)));
            }
            requestUrl(this.currentAd.getLandingUrl());
        } else if (adSource == 1) {
            ((AdInfo) gdtAds.get(this.adIndex)).getNativeData().onClicked(view);
        } else {
            // Type 13 is the splash web-link type from the server list; the click is then reported
            // as event 1.
            if (this.currentAd.getAdType() == 13) {
                openWebAd(this.currentAd.getAppId());
            } else {
                startDownload(this.currentAd.getAppName(), this.currentAd.getAppId());
            }
            reportAdEvent(1, this.currentAd.getAdId());
        }
    }

    /**
     * For source 1, id indexes gdtAds; for the server pools it is the ad id being reported; for
     * source 2 it is ignored and currentAd's count URL is requested.
     */
    public void onAdExposured(int id, View view) {
        if (adSource == 2) {
            requestUrl(this.currentAd.getAdTag());
        } else if (adSource == 1) {
            ((AdInfo) gdtAds.get(id)).getNativeData().onExposured(view);
        } else {
            reportAdEvent(2, id);
        }
    }

    private void requestAd() {
        this.httpClient = HttpUtils.getInstance();
        this.httpClient.getAsync(AdUrls.buildZone22127Url(deviceId, getScreenHeight(), getScreenWidth(), getOsVersion()), new BookCoverCallback(this));
    }
}
