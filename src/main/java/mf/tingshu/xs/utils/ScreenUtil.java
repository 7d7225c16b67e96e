/*
 * Converts between dp, sp and pixels and reads screen, window, status bar and navigation bar
 * sizes. Apart from the two activity-based methods, everything reads the application context's
 * resources, so results follow the current display metrics, and the user's font scale for sp.
 */
package mf.tingshu.xs.utils;

import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.lang.reflect.Method;

import mf.tingshu.xs.AppApplication;

public class ScreenUtil {

    /**
     * 根据手机的分辨率从 dp 转换成为 px
     */
    public static int dp2px(int dp) {
        // applyDimension multiplies by the display density and the cast truncates; at density 1.5,
        // 15 dp gives 22.5, returned as 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getDisplayMetrics());
    }

    /**
     * 根据手机分辨率从 px(像素)转成为 dp
     */
    public static int px2dp(int px) {
        // Division truncates too, so at density 2.0, 33 px gives 16 dp.
        return (int) (px / getDisplayMetrics().density);
    }

    public static int sp2px(int sp) {
        // Uses scaledDensity, which includes the user's font size setting, instead of density.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getDisplayMetrics());
    }

    public static int px2sp(int px) {
        return (int) (px / getDisplayMetrics().scaledDensity);
    }

    /**
     * 获取屏幕分辨率
     */
    public static int[] getScreenSize() {
        int[] screenSize = new int[2];
        DisplayMetrics dm = getDisplayMetrics();
        screenSize[0] = dm.widthPixels;
        screenSize[1] = dm.heightPixels;
        return screenSize;
    }

    /**
     * 获取DecorView的宽高
     */
    public static int[] getContentSize(AppCompatActivity activity) {
        int[] screenSize = new int[2];
        View rootView = activity.getWindow().getDecorView();
        // The decor view reports 0 × 0 until it has been laid out, so real sizes come only after
        // the first layout pass.
        screenSize[0] = rootView.getWidth();
        screenSize[1] = rootView.getHeight();
        return screenSize;
    }

    public static int getDisplayHeight(AppCompatActivity activity){
        return activity.getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * 获取通知栏高度
     */
    public static int getStatusBarHeight() {
        Resources resources = AppApplication.getAppContext().getResources();//Get the resource object in the context
        // status_bar_height is looked up by name among the framework's dimension resources.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");//Get the specified content through the resource ID
        int statusHeight = resources.getDimensionPixelSize(resourceId);//Gets the dimension specified by Dimension ID

        return statusHeight;
    }

    public static int getNavigationBarHeight() {
        Resources resources = AppApplication.getAppContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        // Returns 0 unless the framework defines navigation_bar_height and a navigation bar is
        // judged present.
        if (resourceId > 0 && hasNavigationBar()) {
            int height = resources.getDimensionPixelSize(resourceId);
            return height;
        } else {
            return 0;
        }
    }

    /**
     * 判断有无底部navigation bar
     */
    private static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        Resources resources = AppApplication.getAppContext().getResources();
        // Starts from the framework's config_showNavigationBar value, then lets the
        // qemu.hw.mainkeys system property override it: "1" forces false, "0" forces true, and any
        // other value or a reflection failure keeps the config value.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            // android.os.SystemProperties is not public SDK API, so it is reached by reflection;
            // the class object passed to invoke is ignored because get is static.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return AppApplication.getAppContext().getResources().getDisplayMetrics();
    }

}
