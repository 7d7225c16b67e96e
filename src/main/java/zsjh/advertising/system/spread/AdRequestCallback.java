package zsjh.advertising.system.spread;

import d.aq;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.model.AdInfo;

class AdRequestCallback implements d.k {

    final SpreadAdManager owner;

    AdRequestCallback(SpreadAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(d.j call, IOException e) {
        owner.handler.sendEmptyMessage(2);
    }

    @Override
    public void a(d.j call, aq response) throws IOException {
        final String responseStr = response.h().g();
        try {
            JSONObject object = new JSONObject(responseStr);
            owner.adInfo = new AdInfo();
            owner.adInfo.setImageUrl(object.optString("imgurl"));
            owner.adInfo.setPosition(object.optInt("is_link"));
            owner.adInfo.setAppId(object.optString("gotourl"));
            owner.adInfo.setAdTag(object.optString("count_url"));
            owner.adInfo.setLandingUrl(object.optString("click_url"));
            owner.adInfo.setReportUrl(object.optString("sdown_url"));
            owner.adInfo.setDescription(object.optString("edown_url"));
            owner.adInfo.setPageId(object.optString("finish_url"));
            owner.handler.sendEmptyMessage(4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
