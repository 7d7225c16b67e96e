// Stand-in for the Geetest captcha SDK (com.geetest.sdk.Bind), not served by any registry: the loading picture of the wait dialog.
package com.geetest.sdk.Bind;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GT3GifView extends ImageView {

    public GT3GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The stand-in shows a still picture, so there is nothing to start.
     */
    public void start() {
    }

    public void setGifResource(int resId) {
        setImageResource(resId);
    }
}
