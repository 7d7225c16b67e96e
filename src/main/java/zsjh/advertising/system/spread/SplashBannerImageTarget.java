package zsjh.advertising.system.spread;

import android.view.View;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.n;
import com.bumptech.glide.load.resource.b.b_2;

class SplashBannerImageTarget extends n<View, b_2> {

    final SpreadAdManager owner;

    SplashBannerImageTarget(SpreadAdManager owner, View view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> transition) {
        b.setBackground(resource.getCurrent());
        b.setBackground(resource);
        owner.setAdListener(null);
        owner.callback.onAdExposed();
        owner.closeView.setVisibility(View.VISIBLE);
        owner.countdownThread = new Thread(new SplashBannerTimeoutTask(this));
        owner.countdownThread.start();
    }
}
