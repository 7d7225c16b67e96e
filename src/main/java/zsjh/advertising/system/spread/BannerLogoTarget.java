package zsjh.advertising.system.spread;

import android.view.View;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.n;
import com.bumptech.glide.load.resource.b.b_2;

class BannerLogoTarget extends n<View, b_2> {

    final BannerAdManager owner;

    BannerLogoTarget(BannerAdManager owner, View view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> transition) {
        b.setBackground(resource.getCurrent());
        owner.trackEvent(2, owner.adData.getDisplayType());
        owner.listener.onAdDisplay(null);
    }
}
