/*
 * Glide target for a banner drawn into the container: when the image is ready it becomes the
 * background, event 2 is reported for the ad's ID, and the listener gets onAdDisplay(null) because
 * there is no separate view.
 */
package zsjh.advertising.system.spread;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

class BannerLogoTarget extends ViewTarget<View, GlideDrawable> {

    final BannerAdManager owner;

    BannerLogoTarget(BannerAdManager owner, View view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        view.setBackground(resource.getCurrent());
        owner.reportAdEvent(2, owner.adData.getAdId());
        owner.listener.onAdDisplay(null);
    }
}
