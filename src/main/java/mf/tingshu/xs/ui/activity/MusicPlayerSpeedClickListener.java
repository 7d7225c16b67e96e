/*
 * Opens the player's playback speed dialog and records the tap as a Reader analytics event tagged
 * with a speed type value.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class MusicPlayerSpeedClickListener implements View.OnClickListener {

    private final MusicPlayerActivity activity;

    MusicPlayerSpeedClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.speedDialog.show();
        // Each event gets a new map holding a single "type" entry.
        Map map = new HashMap();
        map.put("type", "倍速");
        MobclickAgent.onEvent(this.activity.getBaseContext(), "Reader", map);
    }
}
