// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: the loading picture.
package com.geetest.sdk;

public class GifSource {

    /**
     * The SDK's own loading GIF is not available; a framework picture takes its place.
     */
    public int getResource() {
        return android.R.drawable.ic_popup_sync;
    }
}
