package mf.tingshu.xs.ui.activity;

/**
 * Ad click: it always passes the ad id of the first ad in the list.
 */
class AdClickListener implements android.view.View.OnClickListener {
    final MusicPlayerActivity activity;
    final java.util.List adList;

    AdClickListener(MusicPlayerActivity activity, java.util.List adList) {
        this.activity = activity;
        this.adList = adList;
    }

    @Override
    public void onClick(android.view.View view) {
        // An empty list throws here.
        activity.adManager.onAdClicked(((zsjh.advertising.system.model.AdInfo) adList.get(0)).getAdId(), view);
    }
}
