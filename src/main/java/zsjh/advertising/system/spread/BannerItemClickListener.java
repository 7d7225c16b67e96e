/*
 * Passes a click on the inflated native banner to its native data object, together with that view.
 */
package zsjh.advertising.system.spread;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {

    final BannerAdManager owner;

    BannerItemClickListener(BannerAdManager owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        owner.adData.getNativeData().onClicked(owner.adView);
    }
}
