/*
 * Saves the Wi-Fi download switch into the activity's settings, then reports an analytics event
 * named Mind with a type entry.
 */
package mf.tingshu.xs.ui.activity;

import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class SettingWifiCheckListener implements CompoundButton.OnCheckedChangeListener{
    final SettingActivity activity;

    SettingWifiCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.settings.setWifiDownload(true);
        } else {
            activity.settings.setWifiDownload(false);
        }
        // The event is sent for both on and off, so it records each change rather than the chosen
        // value.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "WIFI连接时下载");
        MobclickAgent.onEvent(activity.getBaseContext(), "Mind", map);
    }
}
