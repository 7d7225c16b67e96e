/*
 * Delivers FeedAdCallback outcomes on the handler's thread: 2 reports an error and 4 hands over
 * adList. Both are skipped when no listener is set, and each failed request posts its own error.
 */
package zsjh.advertising.system.spread;

import android.os.Handler;
import android.os.Message;

class FeedHandler extends Handler {
    final AdLoader loader;

    FeedHandler(AdLoader adLoader) {
        this.loader = adLoader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2 && this.loader.adListListener != null) {
            this.loader.adListListener.onError("没有获取到广告");
        }
        if (msg.what == 4 && this.loader.adListListener != null) {
            this.loader.adListListener.onAdListLoaded(this.loader.adList);
        }
    }
}
