package zsjh.advertising.system.spread;

import android.view.View;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.n;
import com.bumptech.glide.load.resource.b.b_2;

class SplashImageTarget extends n<View, b_2> {

    final SplashLoadCallback owner;

    SplashImageTarget(SplashLoadCallback owner, View view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> transition) {
        b.setBackground(resource.getCurrent());
        b.setBackground(resource);
        owner.owner.setAdListener(null);
        owner.owner.trackEvent(2, owner.owner.adInfo.getDisplayType());
        owner.owner.callback.onAdExposed();
        owner.owner.closeView.setVisibility(View.VISIBLE);
        owner.owner.countdownThread = new Thread(new SplashImageTimeoutTask(this));
        owner.owner.countdownThread.start();
    }
}
