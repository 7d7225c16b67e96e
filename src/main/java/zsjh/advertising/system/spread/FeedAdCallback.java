/*
 * Handles one of the parallel zone requests from requestFeedAds. It parses the ad, appends it to
 * loader.adList, and posts 4 once the list reaches the target count; a failure posts 2.
 */
package zsjh.advertising.system.spread;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.model.AdInfo;

class FeedAdCallback implements Callback {
    final AdLoader loader;
    /**
     * Holds the total number of requested ads, not this response's index.
     */
    final int position;

    FeedAdCallback(AdLoader recommendManager, int position) {
        this.loader = recommendManager;
        this.position = position;
    }

    @Override
    public void onFailure(Call request, IOException exception) {
        this.loader.handler3.sendEmptyMessage(2);
    }

    @Override
    public void onResponse(Call request, Response response) throws IOException {
        String result = response.body().string();
        try {
            JSONObject jsonBody = new JSONObject(result);
            AdInfo info = new AdInfo();
            // Every network ad gets ad id 100.
            info.setAdId(100);
            info.setImageUrl(jsonBody.optString("imgurl"));
            info.setAdType(jsonBody.optInt("is_link"));
            info.setAppId(jsonBody.optString("gotourl"));
            info.setAdTag(jsonBody.optString("count_url"));
            info.setLandingUrl(jsonBody.optString("click_url"));
            info.setReportUrl(jsonBody.optString("sdown_url"));
            info.setDownloadEndUrl(jsonBody.optString("edown_url"));
            info.setInstallUrl(jsonBody.optString("finish_url"));
            this.loader.adList.add(info);
            // With number 3, the third successful response brings the size to 3 and posts 4. If
            // any request fails, the size never reaches 3, and only the error message is posted.
            if (this.loader.adList.size() == this.position) {
                this.loader.handler3.sendEmptyMessage(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.loader.handler3.sendEmptyMessage(2);
        }
    }
}
