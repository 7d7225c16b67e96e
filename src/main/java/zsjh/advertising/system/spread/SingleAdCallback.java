package zsjh.advertising.system.spread;

import d.aq;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.model.AdInfo;

class SingleAdCallback implements d.k {
    final BannerAdManager manager;

    SingleAdCallback(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(d.j request, IOException exception) {
        this.manager.bannerHandler.sendEmptyMessage(2);
    }

    @Override
    public void a(d.j request, aq response) throws IOException {
        String result = response.h().g();
        try {
            JSONObject jsonBody = new JSONObject(result);
            this.manager.adData = new AdInfo();
            this.manager.adData.setImageUrl(jsonBody.optString("imgurl"));
            this.manager.adData.setPosition(jsonBody.optInt("is_link"));
            this.manager.adData.setAppId(jsonBody.optString("gotourl"));
            this.manager.adData.setAdTag(jsonBody.optString("count_url"));
            this.manager.adData.setLandingUrl(jsonBody.optString("click_url"));
            this.manager.adData.setReportUrl(jsonBody.optString("sdown_url"));
            this.manager.adData.setDescription(jsonBody.optString("edown_url"));
            this.manager.adData.setPageId(jsonBody.optString("finish_url"));
            this.manager.bannerHandler.sendEmptyMessage(4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
