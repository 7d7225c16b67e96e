/*
 * Routes the splash screen by message code. Code 1 passes MainActivity to jumpTo at most once,
 * guarded by the jumped flag. Code 2 passes MainActivity and then LoginActivity to jumpTo before
 * finishing.
 */
package mf.tingshu.xs.ui.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (!activity.jumped) {
                activity.jumped = true;
                activity.jumpTo(MainActivity.class);
                activity.finish();
            }
        }

        // This branch neither checks nor sets jumped.
        if (msg.what == 2) {
            activity.jumpTo(MainActivity.class);
            activity.jumpTo(LoginActivity.class);
            activity.finish();
        }
    }
}
