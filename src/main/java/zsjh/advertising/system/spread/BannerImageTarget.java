package zsjh.advertising.system.spread;

import android.view.View;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.n;
import com.bumptech.glide.load.resource.b.b_2;

class BannerImageTarget extends n<View, b_2> {

    final AdMessageHandler owner;

    BannerImageTarget(AdMessageHandler owner, View view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> transition) {
        b.setBackground(resource.getCurrent());
        owner.owner.openUrl(owner.owner.adData.getAdTag());
        owner.owner.listener.onAdDisplay(null);
    }
}
