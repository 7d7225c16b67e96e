/*
 * Receives one loaded ad, or an error message instead.
 */
package zsjh.advertising.system.b;

import zsjh.advertising.system.model.AdInfo;

public interface AdLoadListener {
    void onAdLoaded(AdInfo adInfo);

    void onError(String message);
}
