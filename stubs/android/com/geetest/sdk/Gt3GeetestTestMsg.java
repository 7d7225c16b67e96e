// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: the error text of the dialogs.
package com.geetest.sdk;

public class Gt3GeetestTestMsg {

    /**
     * @return the string resource shown when a step of the captcha fails
     */
    public static Integer getOvertime() {
        return R.string.gt3_overtime;
    }
}
