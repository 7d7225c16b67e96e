/*
 * Opens PlayTimingActivity from the play detail screen and logs the tap as a Reader event with its
 * own type value.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class PlayDetailTimingClickListener implements View.OnClickListener {

    private final PlayDetailActivity activity;

    PlayDetailTimingClickListener(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayTimingActivity.start(this.activity);
        Map map = new HashMap();
        map.put("type", "定时");
        MobclickAgent.onEvent(this.activity.getBaseContext(), "Reader", map);
    }
}
