/*
 * Responds to AdBaseManager's load result for a splash: a failed load or an empty splashAds list
 * reports an error if a callback is set. Otherwise it picks one ad, loads its image into the
 * container and wires the close and click listeners; starting the countdown is left to
 * SplashImageTarget.
 */
package zsjh.advertising.system.spread;

import com.bumptech.glide.Glide;

class SplashLoadCallback implements AdBaseManager.AdListener {

    final SpreadAdManager owner;

    SplashLoadCallback(SpreadAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoadFailed() {
        if (owner.callback != null) {
            owner.callback.onError("没有自营广告");
        }
    }

    @Override
    public void onAdLoaded() {
        // A single ad is used directly, and two or more go through pickWeightedIndex.
        int length = AdBaseManager.splashAds.size();
        if (length > 1) {
            owner.adIndex = owner.pickWeightedIndex(AdBaseManager.splashAds);
        } else if (length == 1) {
            owner.adIndex = 0;
        } else {
            if (owner.callback != null) {
                owner.callback.onError("没有自营广告");
            }
            return;
        }
        owner.adInfo = AdBaseManager.splashAds.get(owner.adIndex);
        Glide.with(owner.context.getApplicationContext())
                .load(owner.adInfo.getImageUrl())
                .centerCrop().into(new SplashImageTarget(this, owner.container));
        if (owner.closeView != null) {
            owner.closeView.setOnClickListener(new SplashSkipListener(this));
        }
        owner.container.setOnClickListener(new SplashFallbackClickListener(this));
    }
}
