package mf.tingshu.xs.ui.activity;

import android.view.View;

import java.util.List;

import zsjh.advertising.system.model.AdInfo;

/**
 * Ad click: it always passes the ad id of the first ad in the list.
 */
class AdClickListener implements View.OnClickListener {
    final MusicPlayerActivity activity;
    final List adList;

    AdClickListener(MusicPlayerActivity activity, List adList) {
        this.activity = activity;
        this.adList = adList;
    }

    @Override
    public void onClick(View view) {
        // An empty list throws here.
        activity.adManager.onAdClicked(((AdInfo) adList.get(0)).getAdId(), view);
    }
}
