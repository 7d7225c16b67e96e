package mf.tingshu.xs;

import android.net.Uri;

/**
 * Book API addresses. Query values are URL-encoded here; chapterContentUrl takes a link its
 * callers have already encoded.
 */
public class AppConstants {

    private static final String API_HOST = "http://api.zhuishushenqi.com";
    private static final String LIST_HOST = "http://b.zhuishushenqi.com";
    /**
     * All paged URLs use this size. Search callers step the offset by it, for example page 3 is
     * offset 40 when counting from page 1.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Phone and QQ/WeChat sign-in; the form fields are those LoginActivity collects.
     */
    public static final String LOGIN_URL = API_HOST + "/user/login";

    /**
     * Help and feedback page shown in FeedbackActivity's web view.
     */
    public static final String FEEDBACK_URL = API_HOST + "/feedback.html";

    public static String bookDetailUrl(String bookId) {
        // bookId goes into the path as given, with no encoding.
        return API_HOST + "/book/" + bookId;
    }

    public static String chapterContentUrl(String encodedLink) {
        return API_HOST + "/chapter/" + encodedLink;
    }

    /**
     * offset is a book index, e.g. page 2 of 20 is offset 40.
     */
    public static String searchUrl(String keyword, int offset) {
        // Uri.encode escapes spaces and non-ASCII text. For example, "a b" is sent as "a%20b".
        return API_HOST + "/book/fuzzy-search?query=" + Uri.encode(keyword) + "&start=" + offset
                + "&limit=" + PAGE_SIZE;
    }

    public static String searchByCategoryUrl(String category, int offset) {
        return API_HOST + "/book/by-categories?major=" + Uri.encode(category) + "&start=" + offset
                + "&limit=" + PAGE_SIZE;
    }

    public static String bookSourceUrl(String bookId) {
        return API_HOST + "/toc?view=summary&book=" + Uri.encode(bookId);
    }

    public static String chapterListUrl(String sourceId) {
        // sourceId is inserted unencoded.
        return API_HOST + "/toc/" + sourceId + "?view=chapters";
    }

    /**
     * page starts at 1.
     */
    public static String hotBookListUrl(int page) {
        return bookListUrl("hot", page);
    }

    public static String newBookListUrl(int page) {
        return bookListUrl("new", page);
    }

    public static String rankBookListUrl(int page) {
        return bookListUrl("rank", page);
    }

    public static String bookListUrl(String node, int page) {
        // node is inserted unencoded, and LIST_HOST differs from API_HOST. For example,
        // bookListUrl("hot", 2) ends in "node=hot&st=2&size=20".
        return LIST_HOST + "/category/booklist?node=" + node + "&st=" + page + "&size=" + PAGE_SIZE;
    }
}
