/*
 * Handles a tap on the fragment's ad view. It forwards the click for the first ad in the list to
 * the fragment's ad loader, then hides the ad layout.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import java.util.List;

import zsjh.advertising.system.model.AdInfo;

class AdClickListener implements View.OnClickListener {
    final PlayDiskFragment fragment;
    final List<AdInfo> adList;

    AdClickListener(PlayDiskFragment fragment, List<AdInfo> adList) {
        this.fragment = fragment;
        this.adList = adList;
    }

    @Override
    public void onClick(View view) {
        // adList must not be empty, because get(0) throws on an empty list.
        fragment.adLoader.onAdClicked(adList.get(0).getAdId(), view);
        fragment.mAdLayout.setVisibility(View.GONE);

    }
}
