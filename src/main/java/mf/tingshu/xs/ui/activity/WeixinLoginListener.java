package mf.tingshu.xs.ui.activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * WeChat login: only starts when the WeChat app is installed, and records loginType 1 for the auth
 * callback.
 */
class WeixinLoginListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    WeixinLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (activity.umShareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            // Must be set before the auth request, because ShareAuthListener picks platform_code
            // from it.
            activity.loginType = 1;
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, activity.authListener);
        } else {
            mf.tingshu.xs.utils.ToastUtils.show("未检测到微信");
        }
    }
}
