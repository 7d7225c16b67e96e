/*
 * Shows the play detail screen's menu dialog on tap; the activity's menuDialog must exist before
 * the first click.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class PlayDetailMenuClickListener implements View.OnClickListener {

    private final PlayDetailActivity activity;

    PlayDetailMenuClickListener(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.menuDialog.show();
    }
}
