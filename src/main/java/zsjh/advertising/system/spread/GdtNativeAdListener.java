/*
 * Receives GDT native load results and rebuilds gdtAds. Each native item is wrapped in an AdInfo
 * whose ad id is its list position, which is why callers index gdtAds by id. The no-ad and error
 * callbacks are empty, so gdtAds keeps its earlier contents and no listener is told.
 */
package zsjh.advertising.system.spread;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

import zsjh.advertising.system.model.AdInfo;

class GdtNativeAdListener implements NativeAD.NativeAdListener {
    final AdBaseManager manager;

    GdtNativeAdListener(AdBaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // The pool is replaced, not merged, on every successful load.
        AdBaseManager.gdtAds.clear();
        for (int i = 0; i < list.size(); i++) {
            NativeADDataRef adItem = (NativeADDataRef) list.get(i);
            AdInfo info = new AdInfo();
            info.setAdId(i);
            info.setImageUrl(adItem.getImgUrl());
            info.setLogoUrl(adItem.getIconUrl());
            info.setBrief(adItem.getTitle());
            info.setSummary(adItem.getDesc());
            info.setNativeData(adItem);
            AdBaseManager.gdtAds.add(info);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
    }
}
