/*
 * Back on the play timer screen reopens MusicPlayerActivity with the isBack extra set to true,
 * then finishes the timer screen.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.view.View;

class PlayTimingBackListener implements View.OnClickListener {
    final PlayTimingActivity activity;

    PlayTimingBackListener(PlayTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MusicPlayerActivity.class);
        intent.putExtra("isBack", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
