// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by any registry.
package com.umeng.socialize;

public class UMShareConfig {

    /**
     * The stand-in signs nobody in, so it asks for no authorization either.
     */
    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
