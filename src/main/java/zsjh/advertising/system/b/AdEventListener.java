/*
 * Callbacks from splash and web ads: skipped, exposed, closed or failed.
 */
package zsjh.advertising.system.b;

/**
 * 广告事件监听
 */
public interface AdEventListener {

    void onAdSkipped();

    void onAdExposed();

    void onAdClosed();

    void onError(String message);

}
