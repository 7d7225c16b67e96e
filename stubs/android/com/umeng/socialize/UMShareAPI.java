// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by any registry: QQ/WeChat sign-in.
// Neither app is on this device, so no sign-in can start.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /**
     * @return false: no QQ or WeChat app is installed
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // Fixed false whatever is installed; UMeng checks the device.
        return false;
    }

    /**
     * Without the platform's app there is no sign-in: the listener hears onError (action 2, get user info).
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 2, new IllegalStateException(platform + " app is not installed"));
    }

    /**
     * No sign-in activity was started, so no result belongs to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
