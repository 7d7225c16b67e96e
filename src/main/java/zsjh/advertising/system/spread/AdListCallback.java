/*
 * Handles the server ad list response. The body is AES-decrypted and parsed; on a "success"
 * message the four type pools are cleared and rebuilt from the result array. The handler then gets
 * 1 for loaded or 2 for failed, but only when a listener is set. The callback runs on an OkHttp
 * thread, and the handler hop moves the listener call onto the handler's thread.
 */
package zsjh.advertising.system.spread;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import zsjh.advertising.system.model.AdInfo;
import zsjh.advertising.system.utils.AesCrypto;

class AdListCallback implements Callback {
    final AdBaseManager manager;

    AdListCallback(AdBaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public void onFailure(Call request, IOException exception) {
        if (AdBaseManager.listener != null) {
            this.manager.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onResponse(Call request, Response response) throws IOException {
        // The body can be read only once; string() consumes it.
        String result = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(AesCrypto.decrypt(result));
            // When the message is not "success", the pools are not cleared, so they keep their
            // earlier contents.
            if (jsonObject.getString("message").equals("success")) {
                // The pools are cleared before parsing. If a later item throws, they stay partly
                // rebuilt and failure is signalled.
                AdBaseManager.bannerAds.clear();
                AdBaseManager.interstitialAds.clear();
                AdBaseManager.feedAds.clear();
                AdBaseManager.splashAds.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject content = jsonArray.getJSONObject(i);
                    // AdType is read with getInt, so a missing or non-numeric value throws and
                    // fails the whole response. The other fields use opt getters, which default to
                    // 0 or "".
                    int type = content.getInt("AdType");
                    AdInfo adInfo = new AdInfo();
                    // The title holds the host package name, appId holds the download URL, and
                    // requestUrl holds the picture name.
                    adInfo.setTitle(AdBaseManager.packageName);
                    adInfo.setAdId(content.optInt("AdId"));
                    adInfo.setWeight(content.optInt("Weight"));
                    adInfo.setAppKey(content.optString("AdAppPackageName"));
                    adInfo.setAppId(content.optString("DownloadUrl"));
                    adInfo.setAdType(type);
                    adInfo.setRequestUrl(content.optString("AdPicName"));
                    adInfo.setImageUrl(content.optString("AdImgPath"));
                    adInfo.setAppName(content.optString("AdAppName"));
                    adInfo.setLogoUrl(content.optString("AdAppLogo"));
                    adInfo.setBrief(content.optString("AppBrief"));
                    adInfo.setSummary(content.optString("AppSummary"));
                    adInfo.setWidth(content.optInt("Width"));
                    adInfo.setHeight(content.optInt("Height"));
                    // Types 0–3 and 10–13 pair up by their last digit. Unknown types are dropped.
                    // The managers later tell 12 and 13 apart from the others to open a web page
                    // instead of downloading.
                    switch (type) {
                        case 0:
                        case 10:
                            AdBaseManager.bannerAds.add(adInfo);
                            break;
                        case 1:
                        case 11:
                            AdBaseManager.interstitialAds.add(adInfo);
                            break;
                        case 2:
                        case 12:
                            AdBaseManager.feedAds.add(adInfo);
                            // Logs each feed ad's logo URL at error level under tag "111".
                            Log.e("111", adInfo.getLogoUrl());
                            break;
                        case 3:
                        case 13:
                            AdBaseManager.splashAds.add(adInfo);
                            break;
                    }
                }
                if (AdBaseManager.listener != null) {
                    this.manager.handler.sendEmptyMessage(1);
                    return;
                }
                return;
            }
            if (AdBaseManager.listener != null) {
                this.manager.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (AdBaseManager.listener != null) {
                this.manager.handler.sendEmptyMessage(2);
            }
        }
    }
}
