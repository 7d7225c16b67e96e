/*
 * A Glide target for the spread ad image. When the image is ready it becomes the container's
 * background, the manager's ad listener is cleared, adInfo's adTag is sent through requestUrl, and
 * the exposure is reported. Then the close view is shown and a countdown thread starts running
 * SplashTimeoutTask.
 */
package zsjh.advertising.system.spread;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

class SpreadImageTarget extends ViewTarget<View, GlideDrawable> {
    final SpreadHandler spreadHandler;

    SpreadImageTarget(SpreadHandler spreadHandler, View view) {
        super(view);
        this.spreadHandler = spreadHandler;
    }


    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        view.setBackground(resource.getCurrent());
        // This call replaces the background set on the line above, so the background ends up as
        // the GlideDrawable itself.
        view.setBackground(resource);

        spreadHandler.manager.setAdListener(null);
        spreadHandler.manager.requestUrl(spreadHandler.manager.adInfo.getAdTag());

        if (spreadHandler.manager.callback != null) {
            spreadHandler.manager.callback.onAdExposed();
        }

        if (spreadHandler.manager.closeView != null) {
            spreadHandler.manager.closeView.setVisibility(View.VISIBLE);
        }
        // Each time an image is ready, a new thread is created and its reference is stored in the
        // manager.
        spreadHandler.manager.countdownThread = new Thread(new SplashTimeoutTask(this));
        spreadHandler.manager.countdownThread.start();
    }
}
