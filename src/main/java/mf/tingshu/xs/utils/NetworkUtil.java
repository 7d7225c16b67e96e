/*
 * Queries ConnectivityManager for the active network to tell whether the device is online and
 * whether that network is Wi-Fi or mobile. getActiveNetwork, isNetworkAvailable and
 * isNetworkConnected use the application context, while isWifi and getNetworkType use the context
 * the caller passes.
 */
package mf.tingshu.xs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import mf.tingshu.xs.AppApplication;

/**
 * 说明：判断网络是否可用以及连接类型
 */
public class NetworkUtil {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) AppApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo networkInfo = getActiveNetwork();
        // Tests the network's availability flag, whereas isNetworkConnected tests whether a
        // connection is actually established; both return false when there is no active network.
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getActiveNetwork();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Unlike getNetworkType, this does not require the Wi-Fi network to be connected.
        return null != connectivity
                && null != connectivity.getActiveNetworkInfo()
                && connectivity.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            } else {
                // A connected network of any other type, such as Ethernet, is also reported as
                // NETWORK_NONE.
                return NETWORK_NONE;
            }

        } else {

            return NETWORK_NONE;
        }
    }

}
