/*
 * Handles messages for BannerAdManager on the looper of the thread that constructed the manager.
 * Code 2 reports an error to the banner listener if one is set, code 4 loads the ad image into the
 * container and wires its click handler, and other codes are ignored.
 */
package zsjh.advertising.system.spread;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;

class AdMessageHandler extends Handler {

    final BannerAdManager owner;

    AdMessageHandler(BannerAdManager owner) {this.owner = owner;}

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            if (owner.listener != null) {
                owner.listener.onAdError("没有获取到糯米广告");
            }
        }

        if (msg.what == 4) {
            Glide.with(owner.context.getApplicationContext()).load(owner.adData.getImageUrl()).centerCrop().into(new BannerImageTarget(this, owner.container));
            owner.container.setOnClickListener(new BannerFallbackClickListener(this));
        }

    }
}
