/*
 * Parses the banner request's JSON answer into a fresh AdInfo on the BannerAdManager, then reports
 * the outcome to the manager's handler by message code: 4 after a successful parse, 2 on a network
 * failure or a body that is not a JSON object. OkHttp runs these callbacks on its own thread, so
 * the handler carries the result back to the manager.
 */
package zsjh.advertising.system.spread;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.model.AdInfo;

class BannerRequestCallback implements Callback {
    final BannerAdManager manager;

    BannerRequestCallback(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call request, IOException exception) {
        this.manager.handler.sendEmptyMessage(2);
    }

    @Override
    public void onResponse(Call request, Response response) throws IOException {
        // The body can be read only once, so it is taken as one string before parsing.
        String result = response.body().string();
        try {
            JSONObject jsonBody = new JSONObject(result);
            // adData is replaced only after the JSON object has parsed, so on a JSONException the
            // previous ad stays in place.
            this.manager.adData = new AdInfo();
            this.manager.adData.setImageUrl(jsonBody.optString("imgurl"));
            // The optX reads never throw: a missing key gives "" or 0, so once parsing succeeds
            // message 4 always follows, even for an empty object.
            this.manager.adData.setAdType(jsonBody.optInt("is_link"));
            // gotourl goes into appId, which the click listener uses as the web address or the
            // download target.
            this.manager.adData.setAppId(jsonBody.optString("gotourl"));
            this.manager.adData.setAdTag(jsonBody.optString("count_url"));
            this.manager.adData.setLandingUrl(jsonBody.optString("click_url"));
            this.manager.adData.setReportUrl(jsonBody.optString("sdown_url"));
            this.manager.adData.setDownloadEndUrl(jsonBody.optString("edown_url"));
            this.manager.adData.setInstallUrl(jsonBody.optString("finish_url"));
            this.manager.handler.sendEmptyMessage(4);
        } catch (JSONException e) {
            e.printStackTrace();
            this.manager.handler.sendEmptyMessage(2);
        }
    }
}
