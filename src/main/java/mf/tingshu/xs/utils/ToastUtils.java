package mf.tingshu.xs.utils;

import android.widget.Toast;

import mf.tingshu.xs.AppApplication;

/**
 * Short toasts on the application context; call from the main thread.
 */
public class ToastUtils {

    public static void show(String msg) {
        // The application context lets the toast outlive the screen that asked for it.
        Toast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
