/*
 * Glide target for the logo inside the inflated native banner: it sets the image as the logo's
 * background, with the second call leaving the drawable itself in place, then passes null to the
 * manager's setAdListener.
 */
package zsjh.advertising.system.spread;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

class BannerPlaceholderTarget extends ViewTarget<View, GlideDrawable> {

    final BannerAdManager owner;

    BannerPlaceholderTarget(BannerAdManager owner, View view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        view.setBackground(resource.getCurrent());
        view.setBackground(resource);
        owner.setAdListener(null);
    }
}
