// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry.
package com.geetest.sdk;

import android.content.Context;

public class DensityUtils {

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
