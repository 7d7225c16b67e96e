/*
 * A plain mutable holder for one advertisement: identifiers, a weight, a type code, app
 * credentials, size, display text and several tracking or action URLs, plus an optional GDT native
 * data record. Every field is private and has a getter and a setter that store and return the
 * value with no checks. Any field can therefore be null or zero until it is set. Within this
 * document, the spread code reads imageUrl to load the ad picture, and it sends adTag as a URL
 * once that picture is showing.
 */
package zsjh.advertising.system.model;

import com.qq.e.ads.nativ.NativeADDataRef;

public class AdInfo {

    private String title;
    private int adId;
    /**
     * The value is stored as given and nothing in this class checks its range; an unset weight is
     * 0.
     */
    private int weight;
    private int adType;
    private String appKey;
    private String appId;
    private String requestUrl;
    /**
     * Width and height default to 0 when no size was supplied, so callers should not divide by
     * them without a check.
     */
    private int width;
    /**
     * SpreadHandler loads this URL with Glide as the spread container's background when it gets
     * message 4, so it must be set before that message is sent.
     */
    private String imageUrl;
    private int height;
    private String appName;
    private String logoUrl;
    private String brief;
    private String summary;
    /**
     * SpreadImageTarget passes this value to the manager's requestUrl after the image is shown, so
     * it is used as a URL even though it is called a tag.
     */
    private String adTag;
    private String landingUrl;
    private String reportUrl;
    private String downloadEndUrl;
    private String installUrl;

    /**
     * Native ad record from the GDT SDK; it stays null unless something calls setNativeData,
     * because this class never creates one.
     */
    private NativeADDataRef nativeData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAdTag() {
        return adTag;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getDownloadEndUrl() {
        return downloadEndUrl;
    }

    public void setDownloadEndUrl(String downloadEndUrl) {
        this.downloadEndUrl = downloadEndUrl;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public NativeADDataRef getNativeData() {
        return nativeData;
    }

    public void setNativeData(NativeADDataRef nativeData) {
        this.nativeData = nativeData;
    }
}
