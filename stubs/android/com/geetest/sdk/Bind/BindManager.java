// Stand-in for the Geetest captcha SDK (com.geetest.sdk.Bind), not served by any registry: the client's id.
package com.geetest.sdk.Bind;

import android.content.Context;

public class BindManager {
    private static BindManager instance;
    private final Context context;

    private BindManager(Context context) {
        this.context = context;
    }

    public static synchronized BindManager getInstance(Context context) {
        if (instance == null) {
            instance = new BindManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @return the UUID GT3BindController keeps in the "mydata" preferences
     */
    public String getClientUuid() {
        return context.getSharedPreferences("mydata", Context.MODE_PRIVATE).getString("uuid", "unknown");
    }

    public void start() {
    }

    public void stop() {
    }
}
