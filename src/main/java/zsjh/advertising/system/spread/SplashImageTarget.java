/*
 * Glide target for a splash ad from splashAds: once the image is ready it becomes the container's
 * background, null goes to setAdListener, event 2 is reported for the ad ID and onAdExposed is
 * sent. Only then is the close view shown and the countdown thread started, so the skip and click
 * listeners find a thread only after the image appears.
 */
package zsjh.advertising.system.spread;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

class SplashImageTarget extends ViewTarget<View, GlideDrawable> {

    final SplashLoadCallback owner;

    SplashImageTarget(SplashLoadCallback owner, View view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        view.setBackground(resource.getCurrent());
        view.setBackground(resource);
        owner.owner.setAdListener(null);
        owner.owner.reportAdEvent(2, owner.owner.adInfo.getAdId());
        if (owner.owner.callback != null) {
            owner.owner.callback.onAdExposed();
        }
        if (owner.owner.closeView != null) {
            owner.owner.closeView.setVisibility(View.VISIBLE);
        }
        owner.owner.countdownThread = new Thread(new SplashImageTimeoutTask(this));
        owner.owner.countdownThread.start();
    }
}
