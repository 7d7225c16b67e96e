package mf.tingshu.xs.ui.fragment;

import android.view.View;

import com.bumptech.glide.load.resource.b.b_2;

import java.util.List;

import zsjh.advertising.system.model.AdInfo;

/**
 * Glide target that paints the loaded ad image as the view background and then reports the
 * impression.
 */
class PlayDiskBackgroundTarget extends com.bumptech.glide.g.b.n<View, b_2> {
    final PlayDiskFragment fragment;
    final List adList;

    PlayDiskBackgroundTarget(PlayDiskFragment fragment, View view, List adList) {
        super(view);
        this.fragment = fragment;
        this.adList = adList;
    }

    @Override
    public void a(b_2 resource, com.bumptech.glide.g.a.c_2<? super b_2> transition) {
        b.setBackground(resource.getCurrent());
        b.setBackground(resource);
        // Only the first ad in adList is reported, so the list must hold at least one AdInfo.
        fragment.adLoader.onAdShown(((AdInfo) adList.get(0)).getDisplayType(), a());
    }

}
