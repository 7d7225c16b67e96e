// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: whether the dialogs show the Geetest logo.
package com.geetest.sdk;

public class DebugChecker {
    // Shared by every instance: the controller sets it and each dialog layout reads it.
    private static boolean logo;

    public void setLogo(boolean logo) {
        DebugChecker.logo = logo;
    }

    public boolean isDebugMode() {
        return logo;
    }
}
