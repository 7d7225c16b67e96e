package mf.tingshu.xs.ui.activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ login: only starts when the QQ app is installed, and records loginType 2 for the auth
 * callback.
 */
class QqLoginListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (activity.umShareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
            // Must be set before the auth request, because ShareAuthListener picks platform_code
            // from it.
            activity.loginType = 2;
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, activity.authListener);
        } else {
            mf.tingshu.xs.utils.ToastUtils.show("未检测到QQ");
        }

    }
}
