/*
 * Fluent setup for the SDK: most setters write static AdBaseManager fields shared by every
 * manager, and build() then calls the inherited requestAds. Setters must run before build() for
 * their values to be in place when the request starts.
 */
package zsjh.advertising.system.b;

import android.content.Context;

import zsjh.advertising.system.spread.AdBaseManager;

/**
 * 其他功能参数设置
 */
public class InitConfiguration extends AdBaseManager {

    private final String TAG = "InitConfiguration";
    private static InitConfiguration instance = null;
    private Context context;
    private int timeout;

    /**
     * @param context 上下文环境
     */
    private InitConfiguration(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Lazy singleton: the first call's context is kept, and later calls ignore their argument.
     */
    public static InitConfiguration getInstance(Context context) {
        if (instance == null) {
            instance = new InitConfiguration(context);
        }
        return instance;
    }

    public InitConfiguration build() {
        requestAds();
        return this;
    }

    /**
     * 设置 App Key
     *
     * @param appKey 广告媒体Key
     * @return InitConfiguration
     */
    public InitConfiguration setAppKey(String appKey) {
        // The app key is stored in the static packageName field, so it changes the value that
        // every AdBaseManager subclass sees.
        AdBaseManager.packageName = appKey;
        return this;
    }

    /**
     * 设置广点通 App ID
     *
     * @param gdtAppId 广点通 App ID
     * @return InitConfiguration
     */
    public InitConfiguration setGdtAppId(String gdtAppId) {
        AdBaseManager.gdtAppId = gdtAppId;
        return this;
    }

    /**
     * 设置广点通原生广告位 ID
     *
     * @param gdtPosId 广点通原生广告位 ID
     * @return InitConfiguration
     */
    public InitConfiguration setGdtPosId(String gdtPosId) {
        AdBaseManager.gdtPosId = gdtPosId;
        return this;
    }

    /**
     * Only this instance keeps the timeout; unlike the other settings, it is not written to
     * AdBaseManager.
     */
    public InitConfiguration setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public InitConfiguration setAdType(int adType) {
        // The value lands in adSource, which BannerAdManager.showBanner branches on: 1 and 2 each
        // take their own path, and any other value takes the default one.
        AdBaseManager.adSource = adType;
        return this;
    }

}
