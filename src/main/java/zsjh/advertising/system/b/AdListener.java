/*
 * Banner callbacks; onAdDisplay receives an inflated view, or null when the image is drawn into
 * the caller's container.
 */
package zsjh.advertising.system.b;

import android.view.View;

import java.util.ArrayList;

/**
 * Banner 事件监听
 */
public interface AdListener {
    void onAdClicked();

    void onAdDisplay(View adView);

    void onAdClosed();

    void onAdError(String message);

    void onAdsLoaded(ArrayList data);
}
