/*
 * WeChat login button: it starts platform authorization only when the WeChat app is installed.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import mf.tingshu.xs.utils.ToastUtils;

class WeixinLoginListener implements View.OnClickListener {
    final LoginActivity activity;

    WeixinLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            // `loginType` 1 is set first so `ShareAuthListener` sends `platform_code` "WeixinNew".
            activity.loginType = 1;
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, activity.authListener);
        } else {
            ToastUtils.show("未检测到微信");
        }
    }
}
