// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: logs through android.util.Log.
package com.geetest.sdk;

import android.util.Log;

public class GeetestLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
