package zsjh.advertising.system;

public class AdUrls {

    /**
     * Both endpoints share one host and path prefix and differ only in the last path segment.
     */
    public static final String PUSH_DOWNLOAD_URL = "http://api.adsystem.example/app/PushAndroidAdDownloadAndView";
    public static final String AD_LIST_URL = "http://api.adsystem.example/app/getAndroidAdSystemAppAd";

    /**
     * 构建 z=22124 广告位的请求 URL
     *
     * @param macId     设备 ID
     * @param sw        屏幕宽度
     * @param sh        屏幕高度
     * @param osversion 系统版本
     * @return 请求的地址
     */
    public static String buildZone22124Url(String macId, int sw, int sh, String osversion) {
        // Values are joined without URL encoding, so macId and osversion must already be safe in a
        // query string; a null argument becomes the text "null".
        return "http://sdk.cferw.com/api.php?z=22124&appkey=YOUR_APP_KEY&" +
                "deviceId=" + macId + "&sw=" + sw + "&sh=" + sh + "&osver=" + osversion;
    }

    /**
     * 构建获取 Banner 广告的 URL
     *
     * @param macId     设备 ID
     * @param sw        屏幕宽度
     * @param sh        屏幕高度
     * @param osversion 系统版本
     * @return Banner 请求的地址
     */
    public static String buildZone22125Url(String macId, int sw, int sh, String osversion) {
        // Same query shape as zone 22124; only the z value differs.
        return "http://sdk.cferw.com/api.php?z=22125&appkey=YOUR_APP_KEY&" +
                "deviceId=" + macId + "&sw=" + sw + "&sh=" + sh + "&osver=" + osversion;
    }


    /**
     * 构建 z=22127 广告位的请求 URL
     *
     * @param macId     设备 ID
     * @param sw        屏幕宽度
     * @param sh        屏幕高度
     * @param osversion 系统版本
     * @return 请求的地址
     */
    public static String buildZone22127Url(String macId, int sw, int sh, String osversion) {
        // Same layout as the other zone builders; sw and sh are sent as plain decimal ints.
        return "http://sdk.cferw.com/api.php?z=22127&appkey=YOUR_APP_KEY&" +
                "deviceId=" + macId + "&sw=" + sw + "&sh=" + sh + "&osver=" + osversion;
    }

}
