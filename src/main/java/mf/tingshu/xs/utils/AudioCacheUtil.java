package mf.tingshu.xs.utils;

/**
 * Cached chapter audio, stored where BookCacheUtil keeps it:
 * &lt;filesDir&gt;/book_cache/&lt;bookId&gt;/&lt;chapterId&gt;.mp3.
 */
public class AudioCacheUtil {

    /**
     * Delegates to BookCacheUtil, so the cache path rule lives in one place.
     */
    public static boolean isAudioCached(String bookId, String chapterId) {
        return BookCacheUtil.isAudioCached(bookId, chapterId);
    }

    public static String getAudioPath(String bookId, String chapterId) {
        return BookCacheUtil.getAudioPath(bookId, chapterId);
    }
}
