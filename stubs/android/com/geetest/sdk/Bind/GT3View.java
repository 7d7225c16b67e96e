// Stand-in for the Geetest captcha SDK (com.geetest.sdk.Bind), not served by any registry: the success mark of the success dialog.
package com.geetest.sdk.Bind;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GT3View extends View {
    private Listener listener;

    public interface Listener {
        void onSuccess();
    }

    public GT3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * There is no success animation: the listener, set after this call, hears onSuccess on the next
     * main-thread turn.
     */
    public void start() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public void setGtListener(Listener listener) {
        this.listener = listener;
    }
}
