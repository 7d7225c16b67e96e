/*
 * Installs MultiDex with the splash activity as context, on whatever thread runs this task.
 */
package mf.tingshu.xs.ui.activity;

import android.support.multidex.MultiDex;

class SplashMultiDexRunnable implements Runnable {
    final SplashActivity activity;

    SplashMultiDexRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MultiDex.install(activity);
    }
}
