/*
 * Glide target that starts the splash display once its image is ready: it sets the background,
 * passes null to setAdListener, reports onAdExposed, shows the close view and starts a countdown
 * thread. The countdown therefore begins only after the image appears, and the listeners that stop
 * it read the countdownThread field written here.
 */
package zsjh.advertising.system.spread;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

class SplashBannerImageTarget extends ViewTarget<View, GlideDrawable> {

    final SpreadAdManager owner;

    SplashBannerImageTarget(SpreadAdManager owner, View view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        view.setBackground(resource.getCurrent());
        view.setBackground(resource);
        owner.setAdListener(null);
        if (owner.callback != null) {
            owner.callback.onAdExposed();
        }
        if (owner.closeView != null) {
            owner.closeView.setVisibility(View.VISIBLE);
        }
        owner.countdownThread = new Thread(new SplashBannerTimeoutTask(this));
        owner.countdownThread.start();
    }
}
