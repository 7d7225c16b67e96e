/*
 * Holds the shared values of the library: six integer values, two download status strings, and the
 * preference names and key ("CountSet", "TitleSet", "TitleText"). Other classes write these names
 * as literal strings. It also keeps a title and package name in mutable static fields with getters
 * and setters.
 */
package dornebex.example.mylibrary;

/**
 * 常量类
 */

public class Constants {
    //传参数
    public static  final int VALUE_1 = 1 ;
    public static  final int VALUE_2 = 2;
    public static  final int VALUE_3 = 3 ;
    public static  final int VALUE_4 = 4 ;
    public static  final int VALUE_5 = 5 ;
    public static  final int VALUE_6 = 6 ;
    public static  final String DOWNLOAD_STATUS = "download";
    public static  final String UNDOWNLOAD_STATUS = "undownload";
    //存名称
    public static final String COUNT_SET_KEY = "CountSet";  //count
    public static final String TITLE_SET_KEY = "TitleSet";  //title
    //存预设值
    public static final String TITLE_TEXT_KEY = "TitleText";//title
    /**
     * These two are plain static fields rather than constants, so each setTitle or setPackageName
     * call replaces the value for the whole process.
     */
    public  static String title;
    public  static String packageName;

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        Constants.title = title;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static void setPackageName(String packageName) {
        Constants.packageName = packageName;
    }
}
