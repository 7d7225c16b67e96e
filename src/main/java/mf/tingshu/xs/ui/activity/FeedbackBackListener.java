/*
 * Back button on the feedback screen, which closes the screen and sometimes first opens the play
 * detail screen.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.view.View;

class FeedbackBackListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When `enterType` is false, `PlayDetailActivity` is started with `isBack` before
        // `finish`. When it is true, the screen only closes.
        if (!activity.enterType) {
            Intent intent = new Intent(activity, PlayDetailActivity.class);
            intent.putExtra("isBack", true);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
