/*
 * Keeps a list of activities that callers register and unregister, and exitApp finishes the
 * registered ones before killing the process. The instance is created lazily on the first
 * getInstance call.
 */
package mf.tingshu.xs.utils;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ExitUtil {

    private static final String TAG = "ExitUtil";
    private List<Activity> activities = new ArrayList<Activity>();
    private static ExitUtil instance;

    private ExitUtil() {
    }

    public static ExitUtil getInstance() {
        if (null == instance) {
            instance = new ExitUtil();
        }
        return instance;
    }

    //移除Activity
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //添加Activity
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    //获取最后被添加的Activity，可用来判断当前应用程序界面的行为
    public Activity getTopActivity() {
        // Returns the most recently added activity still in the list; the list must not be empty.
        return activities.get(activities.size() - 1);
    }

    public void exitApp() {
        try {
            for (Activity ac : activities) {
                if (ac != null) {
                    ac.finish();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            // Runs in finally so the process is killed even if finishing an activity throws.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
