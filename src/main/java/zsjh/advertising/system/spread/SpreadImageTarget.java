package zsjh.advertising.system.spread;

import android.graphics.drawable.Drawable;
import android.view.View;

class SpreadImageTarget extends com.bumptech.glide.g.b.n<View, com.bumptech.glide.load.resource.b.b> {
    final SpreadHandler spreadHandler;

    SpreadImageTarget(SpreadHandler spreadHandler, View view) {
        super(view);
        this.spreadHandler = spreadHandler;
    }


    @Override
    public void a(com.bumptech.glide.load.resource.b.b resource, com.bumptech.glide.g.a.c<? super com.bumptech.glide.load.resource.b.b> glideAnimation) {
        Drawable current = resource.getCurrent();
        b.setBackground(current);
        b.setBackground(resource);

        spreadHandler.manager.setConfigCallback((AdBaseManager.ConfigCallback) null);
        spreadHandler.manager.reportExposure(spreadHandler.manager.adInfo.getAdTag());

        spreadHandler.manager.callback.onAdExposed();

        spreadHandler.manager.closeView.setVisibility(View.VISIBLE);
        spreadHandler.manager.countdownThread = new Thread(new SplashTimeoutTask(this));
        spreadHandler.manager.countdownThread.start();
    }
}
