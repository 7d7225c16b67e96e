/*
 * Parses the single ad returned by a zone request (plain JSON, not decrypted) into a new currentAd
 * on the manager, then posts 4 for success or 2 for failure to handler2.
 */
package zsjh.advertising.system.spread;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.model.AdInfo;

class BookCoverCallback implements Callback {
    final BookCoverManager manager;

    BookCoverCallback(BookCoverManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call request, IOException exception) {
        this.manager.handler2.sendEmptyMessage(2);
    }

    @Override
    public void onResponse(Call request, Response response) throws IOException {
        String result = response.body().string();
        try {
            JSONObject jsonBody = new JSONObject(result);
            // Opt getters return defaults instead of throwing, so only the constructor above can
            // throw JSONException; currentAd is therefore replaced only when the body is valid
            // JSON.
            this.manager.currentAd = new AdInfo();
            this.manager.currentAd.setImageUrl(jsonBody.optString("imgurl"));
            // is_link becomes the ad type: 1 opens a web page on click, and any other value
            // downloads.
            this.manager.currentAd.setAdType(jsonBody.optInt("is_link"));
            this.manager.currentAd.setAppId(jsonBody.optString("gotourl"));
            this.manager.currentAd.setAdTag(jsonBody.optString("count_url"));
            this.manager.currentAd.setLandingUrl(jsonBody.optString("click_url"));
            this.manager.currentAd.setReportUrl(jsonBody.optString("sdown_url"));
            this.manager.currentAd.setDownloadEndUrl(jsonBody.optString("edown_url"));
            this.manager.currentAd.setInstallUrl(jsonBody.optString("finish_url"));
            this.manager.handler2.sendEmptyMessage(4);
        } catch (JSONException e) {
            e.printStackTrace();
            this.manager.handler2.sendEmptyMessage(2);
        }
    }
}
