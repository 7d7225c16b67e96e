/*
 * Fetches remotely configured ad, popup and guide settings and answers feature-flag questions from
 * them. fetchParams sends an asynchronous request whose OnlineParameterCallback writes most values
 * into SpUtil and sets the package-level static popup and guide fields; the getters then read
 * those values back. Persisted flags survive restarts, but the static fields are filled only by a
 * fetch completed in the current process.
 */
package mf.tingshu.xs.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zsjh.advertising.system.utils.HttpUtils;

/**
 * 说明：线上参数管理类
 */
public class OnlineParameterManager {

    private final String TAG = "OnlineParameterRequest";

    private static volatile OnlineParameterManager instance;

    private HttpUtils cache;
    SpUtil prefs;

    static String[] popupConfigArr;         //弹窗
    static String[] popupChannelArr;        //开启弹窗的渠道
    static String popupConfig = "";
    static String popupChannel = "";
    private static String version = "";     //广告渠道对应的版本号
    /**
     * Stays "" until a fetch in this process succeeds, so isGuideEnabled returns false before
     * then.
     */
    static String guideSetting = "";        //导量设置
    private static List<String> adChannels = new ArrayList<>();     //广告渠道
    private static Map<String, String> adChannelVersions = new HashMap<>();  //广告渠道及其版本号


    private OnlineParameterManager() {
        cache = HttpUtils.getInstance();
        prefs = SpUtil.getInstance();
    }

    public static OnlineParameterManager getInstance() {
        if (null == instance) {
            synchronized (OnlineParameterManager.class) {
                if (null == instance) {
                    instance = new OnlineParameterManager();
                }
            }
        }
        return instance;
    }

    public void fetchParams() {
        //异步请求
        cache.getAsync(
                "http://api.example/zsjh/granddream/mf.tingshu.xs", new OnlineParameterCallback(this));
    }


    public int getAdType() {
        // Any stored value other than 1, including the default 0 before any fetch, maps to 0.
        int type = prefs.getInt("AdType", 0);
        return type == 1 ? 1 : 0;
    }

    /**
     * 判断广告渠道中小米应用商店的版本列表是否包含1.1.1
     */
    private boolean checkXiaomiChannel() {
        // AD_CHANNEL holds a JSON array of objects with "channel" and "version", where version is
        // a '|'-separated list; for example [{"channel":"XiaoMiMarket","version":"1.0.9|1.1.1"}]
        // splits into "1.0.9" and "1.1.1" and returns true. An empty or unparsable setting returns
        // false.
        boolean isContainsXiaomiChannel = false;

        JSONArray jsonArray = null;
        try {
            String jsonArrStr = prefs.getString("AD_CHANNEL");
            if (jsonArrStr.equals("")) {
                return isContainsXiaomiChannel;
            }
            jsonArray = new JSONArray(jsonArrStr);
        } catch (JSONException e) {
            e.printStackTrace();
            // A setting that is not a JSON array names no channel either.
            return isContainsXiaomiChannel;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            String channel = jsonObject.optString("channel").trim();
            adChannels.add(channel);
            version = jsonObject.optString("version").trim();
            // The static map keeps the last version seen for each channel, and the check below
            // reads only the "XiaoMiMarket" entry, matching "1.1.1" exactly.
            adChannelVersions.put(channel, version);
        }
        for (Map.Entry<String, String> entry : adChannelVersions.entrySet()) {
            if (entry.getKey().equals("XiaoMiMarket")) {
                String[] temp = entry.getValue().split("\\|");
                if (temp.length > 0) {
                    for (int i = 0; i < temp.length; i++) {
                        if ("1.1.1".equals(temp[i])) {
                            isContainsXiaomiChannel = true;
                        }
                    }
                }
            }
        }

        return isContainsXiaomiChannel;
    }

    public Boolean isSplashAdEnabled() {
        int splashAd = prefs.getInt("SplashAD", 0);
        // The splash ad needs both its flag set to 1 and the Xiaomi channel check to pass.
        return splashAd == 1 ? checkXiaomiChannel() : false;
    }

    public boolean isRankingAdEnabled() {
        int rankingAd = prefs.getInt("RankingAd", 0);
        // The other ad flags count as enabled only when the stored value is exactly 1.
        return rankingAd == 1;
    }

    public boolean isPlayerTextAdEnabled() {
        int textAd = prefs.getInt("PlayerTextAd", 0);
        return textAd == 1;
    }

    public boolean isPlayerDialogAdEnabled() {
        int playerDialogAd = prefs.getInt("PlayerDialogAd", 0);
        return playerDialogAd == 1;
    }

    public Boolean isGuideEnabled() {
        if (guideSetting.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public String getGdtAppId() {
        // Returns an empty string when nothing has been stored, since SpUtil.getString defaults to
        // it.
        return prefs.getString("GDT_APP_ID");
    }

    public String getGdtNativeAdId() {
        return prefs.getString("GDT_NATIVE_AD_ID");
    }

}
