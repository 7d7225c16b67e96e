/*
 * Opens the play detail screen's speed dialog and logs the tap as a Reader event, using the same
 * type value as the music player's speed button.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class PlayDetailSpeedClickListener implements View.OnClickListener {

    private final PlayDetailActivity activity;

    PlayDetailSpeedClickListener(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.speedDialog.show();
        Map map = new HashMap();
        map.put("type", "倍速");
        MobclickAgent.onEvent(this.activity.getBaseContext(), "Reader", map);
    }
}
