/*
 * Glide target that shows a loaded ad image as a view's background and then reports the first ad
 * in the list as shown, through the fragment's adLoader.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.List;

import zsjh.advertising.system.model.AdInfo;

class AdImageTarget extends ViewTarget<View, GlideDrawable> {
    final PlayDiskFragment fragment;
    final List<AdInfo> adList;

    AdImageTarget(PlayDiskFragment fragment, View view, List<AdInfo> adList) {
        super(view);
        this.fragment = fragment;
        this.adList = adList;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        view.setBackground(resource.getCurrent());
        view.setBackground(resource);
        // This runs only once the image is ready, so a failed load reports nothing; adList must
        // not be empty.
        fragment.adLoader.onAdShown(adList.get(0).getAdId(), getView());
    }

}
