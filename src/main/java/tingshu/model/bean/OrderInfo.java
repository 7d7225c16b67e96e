package tingshu.model.bean;

/**
 * A search keyword, table SEARCH_RECORD_BEAN (SearchRecordBeanDao), keyed by the keyword;
 * timestamp is when it was last searched (ms).
 */
public class OrderInfo {

    private String keyword;
    private long timestamp;

    public OrderInfo() {
    }

    public OrderInfo(String keyword, long timestamp) {
        this.keyword = keyword;
        this.timestamp = timestamp;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // The same fields under the other names the callers use.

    public String getProductName() {
        // Returns the keyword; setPrice writes the search time in ms, not a price.
        return keyword;
    }

    public void setPrice(long timestamp) {
        this.timestamp = timestamp;
    }
}
