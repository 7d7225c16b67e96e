/*
 * Runs spread-ad events on the handler's Looper thread. Message codes 1, 2 and 3 become close,
 * error and skip calls on the listener when one is set. Code 4 displays the fetched ad.
 */
package zsjh.advertising.system.spread;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;

class SpreadHandler extends Handler {
    final SpreadAdManager manager;

    SpreadHandler(SpreadAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && manager.callback != null) {
            manager.callback.onAdClosed();
        }

        if (msg.what == 2 && manager.callback != null) {
            manager.callback.onError("没有获取到糯米广告");
        }

        if (msg.what == 3 && manager.callback != null) {
            manager.callback.onAdSkipped();
        }

        // Code 4 reads manager.adInfo's imageUrl with no null check, so adInfo must be set before
        // this message is sent. It also binds the close and click listeners and reports an
        // exposure.
        if (msg.what == 4) {
            Glide.with(manager.context.getApplicationContext())
                    .load(manager.adInfo.getImageUrl())
                    .centerCrop()
                    .into(new SpreadImageTarget(this, manager.container));

            if (manager.closeView != null) {
                manager.closeView.setOnClickListener(new SplashCloseListener(this));
            }
            manager.container.setOnClickListener(new SplashClickListener(this));
            if (manager.callback != null) {
                manager.callback.onAdExposed();
            }
        }
    }
}
