/*
 * Mutable holder for one download request, filled by AdDownloadListener and posted on DownloadBus;
 * each field starts null and holds whatever string its setter was given, with no checks.
 */
package zsjh.advertising.system.a;

public class DownloadInfo {

    private String url;
    private String title;
    private String adId;
    private String adName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
