package tingshu.model.bean;

/**
 * A banner of the hot page: title = its image URL, content = its type ("c-bookdetail",
 * "c-rank"), url = its link, updateTime = its title text.
 */
public class BannerBean {

    /**
     * Holds the banner's image URL; BannerAdapter loads it.
     */
    private String title;
    private String content;
    private String url;
    /**
     * Holds the banner's title text, not a time.
     */
    private String updateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
