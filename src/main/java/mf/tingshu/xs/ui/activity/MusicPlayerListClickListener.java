/*
 * Handles the player's list button by opening the book detail screen for the book held in
 * MusicPlayerActivity's static field, then logging a Reader event through Umeng's MobclickAgent.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class MusicPlayerListClickListener implements View.OnClickListener {

    private final MusicPlayerActivity activity;

    MusicPlayerListClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BookDetailActivity.start(this.activity, MusicPlayerActivity.book, true);
        // The play detail list button logs the same "type" value, so taps on both screens count
        // under one label.
        Map map = new HashMap();
        map.put("type", "列表");
        MobclickAgent.onEvent(this.activity.getBaseContext(), "Reader", map);
    }
}
