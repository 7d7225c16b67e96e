/*
 * Glide target for the server-fetched banner: once the image is ready it becomes the container's
 * background and the adTag URL is requested. onAdDisplay then gets null, because the ad is drawn
 * into the caller's own container.
 */
package zsjh.advertising.system.spread;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

class BannerImageTarget extends ViewTarget<View, GlideDrawable> {

    final AdMessageHandler owner;

    BannerImageTarget(AdMessageHandler owner, View view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        view.setBackground(resource.getCurrent());
        owner.owner.requestUrl(owner.owner.adData.getAdTag());
        owner.owner.listener.onAdDisplay(null);
    }
}
