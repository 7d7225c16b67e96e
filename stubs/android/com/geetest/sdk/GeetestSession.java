// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry.
package com.geetest.sdk;

public class GeetestSession {

    /**
     * The stand-in keeps no session of its own: a stopped controller drops late answers through its
     * running flag.
     */
    public static void cancel() {
    }
}
