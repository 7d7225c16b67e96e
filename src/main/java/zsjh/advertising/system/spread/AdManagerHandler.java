/*
 * Delivers the ad list outcome on the handler's thread: message 1 calls onAdLoaded and message 2
 * calls onAdLoadFailed. Senders check that the listener is set before posting.
 */
package zsjh.advertising.system.spread;

import android.os.Handler;
import android.os.Message;

class AdManagerHandler extends Handler {
    final AdBaseManager manager;

    AdManagerHandler(AdBaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            AdBaseManager.listener.onAdLoaded();
        }
        if (msg.what == 2) {
            AdBaseManager.listener.onAdLoadFailed();
        }
    }
}
