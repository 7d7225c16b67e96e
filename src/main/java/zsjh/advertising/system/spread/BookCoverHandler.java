/*
 * Runs BookCoverCallback results on the handler's thread: message 2 reports an error, and message
 * 4 passes currentAd to onAdLoaded. loadListener must already be set by showAd.
 */
package zsjh.advertising.system.spread;

import android.os.Handler;
import android.os.Message;

class BookCoverHandler extends Handler {
    final BookCoverManager manager;

    BookCoverHandler(BookCoverManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            this.manager.loadListener.onError("请求洛米广告失败");
        }
        if (msg.what == 4) {
            this.manager.loadListener.onAdLoaded(this.manager.currentAd);
        }
    }
}
