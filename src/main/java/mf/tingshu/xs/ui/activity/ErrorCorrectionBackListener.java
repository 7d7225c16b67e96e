/*
 * Back on the error report screen opens MusicPlayerActivity with the isBack extra set to true,
 * then finishes the report screen.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.view.View;

class ErrorCorrectionBackListener implements View.OnClickListener{
    final ErrorCorrectionActivity activity;

    ErrorCorrectionBackListener(ErrorCorrectionActivity activity) {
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
