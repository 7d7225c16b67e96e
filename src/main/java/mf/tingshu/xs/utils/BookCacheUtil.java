/*
 * Maps a book name and audio name to cache paths of the form <files
 * dir>/book_cache/<book>/<audio>.mp3, tests whether those paths exist, deletes cached trees and
 * formats byte counts for display. Every path is built from one static root computed when the
 * class loads, so the application context must be available before any member is first used.
 * isAudioCached and deleteRecursive both lock on the class, so an existence check cannot run while
 * one of these deletions is in progress.
 */
package mf.tingshu.xs.utils;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import mf.tingshu.xs.AppApplication;

public class BookCacheUtil {
    private static final String AUDIO_SUFFIX = ".mp3";

    /**
     * Computed once at class load from the app's internal files directory; it ends with a
     * separator, so names are appended directly.
     */
    private static String cacheRoot = getCacheRoot() + File.separator + "book_cache" + File.separator;

    /*获取音频的缓存路径*/
    public static String getAudioPath(String bookName, String audioName) {
        return cacheRoot + bookName + File.separator + audioName + AUDIO_SUFFIX;
    }

    /*获取书籍目录*/
    public static String getBookDir(String bookName) {
        return cacheRoot + bookName + File.separator;
    }

    /*判断书籍目录是否为空*/
    public static boolean isBookDirEmpty(String bookName) {
        // True comes only from an empty or unlistable directory while external storage is mounted;
        // when storage is not mounted the method returns false without looking at the directory.
        boolean isSDCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        File dir = new File(cacheRoot + bookName + File.separator);

        if (isSDCardMounted) {
            File[] fileList = dir.listFiles();
            if (null == fileList || fileList.length == 0) {
                return true;
            }
        }

        return false;
    }

    /*判断音频是否缓存过*/
    public static synchronized boolean isAudioCached(String bookName, String audioName) {
        return new File(cacheRoot + bookName + File.separator + audioName + AUDIO_SUFFIX).exists();
    }

    /*获取缓存根路径*/
    public static String getCacheRoot() {
        return AppApplication.getAppContext().getFilesDir().getAbsolutePath();
    }

    /*判断SD卡是否已挂载*/
    public static boolean isSdCardMounted() {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /*删除文件夹或文件*/
    public static synchronized void deleteRecursive(String filePath) {
        File file = new File(filePath);
        // Children are deleted first because File.delete does not remove a directory that still
        // has entries; a path that does not exist is left alone.
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteRecursive(f.getPath());
                }
            }
            file.delete();
        }
    }

    /**
     * 格式化文件大小
     */
    public static String formatSize(double size) {
        // Each step divides by 1024 and the first unit whose value is at least 1 is used, rounded
        // half-up to two places; for example 1536 bytes gives 1.5 KB, printed as "1.50KB", and
        // anything under 1024 bytes prints "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }

}
