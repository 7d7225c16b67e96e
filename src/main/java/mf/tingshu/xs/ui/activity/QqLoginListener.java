/*
 * QQ login button: it starts platform authorization only when the QQ app is installed.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import mf.tingshu.xs.utils.ToastUtils;

class QqLoginListener implements View.OnClickListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.umShareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
            // `loginType` is set before the request because `ShareAuthListener.onComplete` reads
            // it to choose `platform_code` 2 → "QQ".
            activity.loginType = 2;
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, activity.authListener);
        } else {
            ToastUtils.show("未检测到QQ");
        }

    }
}
