/*
 * Handles the online-parameter response requested by OnlineParameterManager.fetchParams: the body
 * is passed through AesCrypto.decrypt, parsed as JSON, and values from its "data" object are
 * written either to the manager's SpUtil or to the manager's static fields. A failed request is
 * ignored, so values stored by an earlier fetch stay in effect.
 */
package mf.tingshu.xs.utils;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

import org.json.JSONObject;

import zsjh.advertising.system.utils.AesCrypto;

class OnlineParameterCallback implements Callback {
    final OnlineParameterManager manager;

    OnlineParameterCallback(OnlineParameterManager onlineParameterManager) {
        this.manager = onlineParameterManager;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result = response.body().string();
        // Settings are applied in order and any exception stops the rest: if decryption fails or
        // "data" is missing nothing changes, but if the GDT parameters are not a JSON object, the
        // ad flags and popup settings are already saved while ShareBtn, AD_CHANNEL and the guide
        // setting keep their old values.
        try {
            String dataStr = AesCrypto.decrypt(result);
            JSONObject jsonObject = new JSONObject(dataStr);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            // 广告设置
            JSONObject advJson = new JSONObject(dataObj.optString("广告设置"));
            this.manager.prefs.putInt("AdType", advJson.optInt("adType"));
            this.manager.prefs.putInt("SplashAD", advJson.optInt("splashAd"));
            this.manager.prefs.putInt("RankingAd", advJson.optInt("rankingList"));
            this.manager.prefs.putInt("PlayerTextAd", advJson.optInt("playerText"));
            this.manager.prefs.putInt("PlayerDialogAd", advJson.optInt("playerDialog"));

            // 弹窗设置
            OnlineParameterManager.popupConfig = dataObj.optString("弹窗开").trim();
            OnlineParameterManager.popupChannel = dataObj.optString("开启弹窗渠道").trim();
            // Splitting on a literal '|' means an empty setting gives a one-element array holding
            // an empty string.
            OnlineParameterManager.popupConfigArr = OnlineParameterManager.popupConfig.split("\\|");
            OnlineParameterManager.popupChannelArr = OnlineParameterManager.popupChannel.split("\\|");

            // 广点通参数
            JSONObject gdtParams = new JSONObject(dataObj.optString("广点通参数"));
            this.manager.prefs.putString("GDT_APP_ID", gdtParams.optString("appId"));
            this.manager.prefs.putString("GDT_NATIVE_AD_ID", gdtParams.optString("nativeId"));

            // 分享按钮控制
            this.manager.prefs.putInt("ShareBtn", dataObj.optInt("ShareBtn"));
            // 广告渠道
            this.manager.prefs.putString("AD_CHANNEL", dataObj.optString("广告渠道"));

            // 导量设置
            OnlineParameterManager.guideSetting = dataObj.optString("导量设置").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
