/*
 * Receives the result of the QQ or WeChat authorization and turns it into a login request for the
 * config presenter. The platform is taken from `activity.loginType`, which the two login buttons
 * set just before authorizing.
 */
package mf.tingshu.xs.ui.activity;

import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import mf.tingshu.xs.presenter.contract.ConfigContract;

class ShareAuthListener implements UMAuthListener {
    final LoginActivity activity;

    ShareAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Map<String, String> params = new ArrayMap<>();
        // Case 1 comes from the WeChat button and case 2 from the QQ button. Any other value
        // leaves `platform_code` out of the map.
        switch (activity.loginType) {
            case 1:
                params.put("platform_code", "WeixinNew");
                break;
            case 2:
                params.put("platform_code", "QQ");
                break;
        }
        // The access token and open id are read from the platform data by these keys and sent as
        // they are.
        params.put("platform_token", data.get("accessToken"));
        params.put("platform_uid", data.get("openid"));
        params.put("promoterId", "YOUR_PROMOTER_ID");
        params.put("channel", "mf.tingshu.xs");
        params.put("channelName", "suishenting");
        params.put("packageName", "mf.tingshu.xs");
        ((ConfigContract.ConfigPresenter) activity.presenter).login(params);
        // `Log.e` is used here only to print the open id.
        Log.e("openid", data.get("openid"));

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // Both an error and a cancel show the same failure toast, and no login is sent.
        Toast.makeText(activity.getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity.getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
    }
}
