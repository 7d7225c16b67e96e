/*
 * Singleton that keeps three app switches in SpUtil preferences: night mode (default false), Wi-Fi
 * download and mobile download (both default true). Getters read and setters write straight
 * through to SpUtil; nothing is held in memory.
 */
package mf.tingshu.xs.model.store;

import mf.tingshu.xs.utils.SpUtil;

public class AppSettings {

    public static final String KEY_NIGHT_MODE = "shared_isnight_mode";

    public static final String KEY_WIFI_DOWNLOAD = "shared_wifi_download";

    public static final String KEY_MOBILE_DOWNLOAD = "shared_mobile_download";


    private SpUtil prefs;

    private static volatile AppSettings instance;

    /**
     * Double-checked locking on the volatile field: the outer check skips the lock once created,
     * and the inner one stops two racing threads from each creating an instance.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    private AppSettings() {
        prefs = SpUtil.getInstance();
    }

    public void setNightMode(boolean nightMode) {
        prefs.putBoolean(KEY_NIGHT_MODE, nightMode);
    }

    public boolean isNightMode() {
        return prefs.getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setWifiDownload(boolean wifiDownload) {
        prefs.putBoolean(KEY_WIFI_DOWNLOAD, wifiDownload);
    }

    public boolean isWifiDownload() {
        // Returns true when the key has never been written.
        return prefs.getBoolean(KEY_WIFI_DOWNLOAD, true);
    }

    public void setMobileDownload(boolean mobileDownload) {
        prefs.putBoolean(KEY_MOBILE_DOWNLOAD, mobileDownload);
    }

    public boolean isMobileDownload() {
        return prefs.getBoolean(KEY_MOBILE_DOWNLOAD, true);
    }
}
