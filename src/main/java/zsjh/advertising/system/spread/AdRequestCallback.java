/*
 * Parses an ad server response for SpreadAdManager on OkHttp's callback thread and passes the
 * result to the manager's handler: code 4 once adInfo is filled, code 2 on a network failure or
 * unparseable JSON. Missing keys do not fail the parse, since optString yields an empty string and
 * optInt yields 0.
 */
package zsjh.advertising.system.spread;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.model.AdInfo;

class AdRequestCallback implements Callback {

    final SpreadAdManager owner;

    AdRequestCallback(SpreadAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.handler.sendEmptyMessage(2);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String responseStr = response.body().string();
        try {
            JSONObject object = new JSONObject(responseStr);
            owner.adInfo = new AdInfo();
            owner.adInfo.setImageUrl(object.optString("imgurl"));
            // is_link drives the click path: a value of 1 makes the click listeners open gotourl
            // in WebAdActivity, and any other value starts a download of it.
            owner.adInfo.setAdType(object.optInt("is_link"));
            owner.adInfo.setAppId(object.optString("gotourl"));
            owner.adInfo.setAdTag(object.optString("count_url"));
            owner.adInfo.setLandingUrl(object.optString("click_url"));
            owner.adInfo.setReportUrl(object.optString("sdown_url"));
            owner.adInfo.setDownloadEndUrl(object.optString("edown_url"));
            owner.adInfo.setInstallUrl(object.optString("finish_url"));
            owner.handler.sendEmptyMessage(4);
        } catch (JSONException e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(2);
        }
    }
}
