/*
 * Handles system broadcasts: on a connectivity change it sets the mobile-download setting to true,
 * reads the network type through NetworkUtil, and passes it to the listener when one is set.
 */
package mf.tingshu.xs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import mf.tingshu.xs.model.store.AppSettings;
import mf.tingshu.xs.utils.NetworkUtil;

/**
 * 类说明 ：监听网络状态变更的广播接收器
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Null until setListener is called; until then a change only updates the setting.
     */
    private NetworkChangeListener listener;
    public interface NetworkChangeListener {
        void onNetworkChanged(int status);
    }

    public AppSettings settings;

    @Override
    public void onReceive(Context context, Intent intent) {
        settings = AppSettings.getInstance();
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Every connectivity change writes true, replacing any stored false.
            settings.setMobileDownload(true);
            int status = NetworkUtil.getNetworkType(context);
            if (listener != null) {
                listener.onNetworkChanged(status);
            }
        }
    }

    public void setListener(NetworkChangeListener networkChangeListener) {
        this.listener = networkChangeListener;
    }

}
