/*
 * Opens the book detail screen for the play detail screen's book and logs a Reader event. Unlike
 * the music player's list button, it passes the activity's own bookId field rather than a static
 * book.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class PlayDetailListClickListener implements View.OnClickListener {

    private final PlayDetailActivity activity;

    PlayDetailListClickListener(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BookDetailActivity.start(this.activity, this.activity.bookId, true);
        Map map = new HashMap();
        map.put("type", "列表");
        MobclickAgent.onEvent(this.activity.getBaseContext(), "Reader", map);
    }
}
