/*
 * Serves feed ads. load picks ads from one of three sources chosen by adSource and hands them to
 * an AdListListener; onAdClicked and onAdShown route by the same source. Source 2 fetches ads over
 * the network and delivers them later through FeedHandler. The other sources answer at once from
 * the static pools. adList holds the last delivered ads, and click and exposure look ids up in it,
 * so load must come first.
 */
package zsjh.advertising.system.spread;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import zsjh.advertising.system.AdUrls;
import zsjh.advertising.system.activity.WebAdActivity;
import zsjh.advertising.system.b.AdListListener;
import zsjh.advertising.system.model.AdInfo;
import zsjh.advertising.system.utils.HttpUtils;

public class AdLoader extends AdBaseManager {
    AdListListener adListListener;
    /**
     * Reused across loads: it is cleared on each load and filled by the chosen source.
     */
    List<AdInfo> adList;
    Handler handler3;
    private Context context;
    private final String tag = "AdFeedManager";
    private int adIndex = 0;

    public AdLoader(Context context) {
        super(context);
        this.adList = new ArrayList();
        this.handler3 = new FeedHandler(this);
        this.context = context;
    }

    public AdLoader loadAds() {
        requestAds();
        return this;
    }

    public AdLoader load(AdListListener listener, int adNumbers) {
        this.adListListener = listener;
        if (adSource == 2) {
            requestFeedAds(adNumbers);
        } else if (adSource == 1) {
            if (adNumbers <= gdtAds.size()) {
                // For one ad, GDT picks uniformly at random and the server pool uses
                // pickWeightedIndex; for more than one, both take the first adNumbers entries in
                // order.
                if (adNumbers == 1) {
                    this.adIndex = new Random().nextInt(gdtAds.size());
                    this.adList.clear();
                    // subList(i, i + 1) yields exactly the single chosen ad.
                    this.adList.addAll(gdtAds.subList(this.adIndex, this.adIndex + 1));
                } else {
                    this.adList.clear();
                    this.adList.addAll(gdtAds.subList(0, adNumbers));
                }
                this.adListListener.onAdListLoaded(this.adList);
            } else {
                this.adListListener.onError("GDT 没有足够数量的广告");
            }
        } else if (adNumbers <= feedAds.size()) {
            if (adNumbers == 1) {
                this.adIndex = pickWeightedIndex(feedAds);
                this.adList.clear();
                this.adList.addAll(feedAds.subList(this.adIndex, this.adIndex + 1));
            } else {
                this.adList.clear();
                this.adList.addAll(feedAds.subList(0, adNumbers));
            }
            this.adListListener.onAdListLoaded(this.adList);
        } else {
            this.adListListener.onError("没有足够数量的广告");
        }
        return this;
    }

    /**
     * The id means different things per source. For source 2 and the server pools it is an ad id
     * matched in adList; for source 1 it is the index in gdtAds, which GdtNativeAdListener uses as
     * the ad id.
     */
    public void onAdClicked(int id, View view) {
        int i;
        AdInfo adInfo;
        if (adSource == 2) {
            for (i = 0; i < this.adList.size(); i++) {
                adInfo = (AdInfo) this.adList.get(i);
                if (adInfo.getAdId() == id) {
                    // Type 1 opens the web page with the ad data. Any other type starts a reported
                    // download and requests the start-download URL with {dev_time} set to epoch
                    // seconds.
                    if (adInfo.getAdType() == 1) {
                        WebAdActivity.startWithData(this.context, adInfo.getAppId(), adInfo);
                        return;
                    } else {
                        startDownloadWithReport("", adInfo.getAppId(), adInfo.getDownloadEndUrl(), adInfo.getInstallUrl());
                        requestUrl(adInfo.getReportUrl().replace("{dev_time}", "" + (System.currentTimeMillis() / 1000)));
                        return;
                    }
                }
            }
        } else if (adSource == 1) {
            ((AdInfo) gdtAds.get(id)).getNativeData().onClicked(view);
        } else {
            for (i = 0; i < this.adList.size(); i++) {
                adInfo = (AdInfo) this.adList.get(i);
                if (adInfo.getAdId() == id) {
                    // Type 12 is the feed web-link type from the server list. The click is
                    // reported with type 1 even when no ad in adList matches the id.
                    if (adInfo.getAdType() == 12) {
                        openWebAd(adInfo.getAppId());
                    } else {
                        startDownload(adInfo.getAppName(), adInfo.getAppId());
                    }
                    break;
                }
            }
            reportAdEvent(1, id);
        }
    }

    public void onAdShown(int id, View view) {
        if (adSource == 2) {
            for (int i = 0; i < this.adList.size(); i++) {
                AdInfo adInfo = (AdInfo) this.adList.get(i);
                if (adInfo.getAdId() == id) {
                    // For source 2, the exposure requests the count URL that FeedAdCallback stored
                    // as the ad tag.
                    requestUrl(adInfo.getAdTag());
                    return;
                }
            }
        } else if (adSource == 1) {
            ((AdInfo) gdtAds.get(id)).getNativeData().onExposured(view);
        } else {
            reportAdEvent(2, id);
        }
    }

    /**
     * Fires number independent requests. FeedAdCallback appends each parsed ad and signals success
     * once adList holds number entries.
     */
    private void requestFeedAds(int number) {
        this.httpClient = HttpUtils.getInstance();
        this.adList.clear();
        for (int i = 0; i < number; i++) {
            this.httpClient.getAsync(AdUrls.buildZone22127Url(deviceId, getScreenHeight(), getScreenWidth(), getOsVersion()), new FeedAdCallback(this, number));
        }
    }
}
