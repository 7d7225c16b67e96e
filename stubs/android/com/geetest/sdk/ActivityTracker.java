// Stand-in for the Geetest captcha SDK (com.geetest.sdk), not served by any registry: the SDK's activity watcher, which here watches nothing.
package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.UUID;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final String clientId = UUID.randomUUID().toString();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public String getClientId() {
        return clientId;
    }

    public void start() {
    }

    public void stop() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
