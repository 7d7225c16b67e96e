/*
 * Builds the on-disk cache for OkHttp and reports and clears the app's cache directories.
 * getCacheSize walks the internal cache directory, plus the external one when storage is mounted,
 * through getDirSize and passes the byte total to formatSize; clearCache removes the same two
 * directories through deleteDir. The HTTP cache lives in a subdirectory of the internal cache
 * directory, so it is counted and cleared along with the rest.
 */
package mf.tingshu.xs.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.Cache;
import mf.tingshu.xs.AppApplication;

public class CacheUtils {

    /**
    * 创建网络请求的缓存
    */
    public static Cache createHttpCache(){
        File cacheDir = new File(AppApplication.getAppContext().getCacheDir(), "sstxs");
        // 10 × 1024 × 1024 = 10,485,760 bytes is the most the OkHttp cache keeps before evicting
        // entries.
        int cacheSize = 10 * 1024 * 1024;
        return new Cache(cacheDir, cacheSize);
    }

    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 获取文件夹大小
     */
    private static long getDirSize(File dir) throws Exception {
        // Sizes are summed recursively over regular files; if listing or reading fails, the
        // exception is caught and the total gathered so far is returned, so an unreadable or
        // missing directory counts as 0.
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getDirSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 格式化文件大小
     */
    private static String formatSize(double size) {
        // Same thresholds as BookCacheUtil.formatSize: 5,242,880 bytes is 5120 KB, which is 5 MB,
        // so the result is "5.00MB".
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


    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除文件或文件夹（含其中内容），任一子项删除失败则返回false
     */
    private static boolean deleteDir(File dir) {
        // Entries are removed depth-first, and the walk stops at the first child that cannot be
        // deleted, leaving the remaining entries and the directory in place; a plain file skips
        // the loop and is deleted directly.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

}
