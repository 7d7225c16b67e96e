package mf.tingshu.xs.model.store;

/**
 * Download settings as the downloading screen reads them; they live in AppSettings.
 */
public class DownloadManager {

    private static volatile DownloadManager instance;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock and never see a
     * half-built instance.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds no state; each method reads AppSettings on every call, so changes show at once.
     */
    private DownloadManager() {
    }

    /**
     * The "Wi-Fi only" switch of the settings screen (shared_wifi_download).
     */
    public boolean isWifiOnlyDownload() {
        return AppSettings.getInstance().isWifiDownload();
    }

    /**
     * Whether the next download on mobile data still asks first (shared_mobile_download).
     */
    public boolean isFlowTipEnabled() {
        return AppSettings.getInstance().isMobileDownload();
    }

    public void setFlowTipEnabled(boolean enabled) {
        AppSettings.getInstance().setMobileDownload(enabled);
    }
}
