package tingshu.model.bean;

/**
 * A banner ad of the hot page as RecommendTask parses it: the banner fields plus
 * wordCount = order, summary = full description, status = short description.
 */
public class ChapterBean extends BannerBean {

    /**
     * Added to the fields inherited from BannerBean, and set only through the setters below.
     */
    private int wordCount;
    private String summary;
    private String status;

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
