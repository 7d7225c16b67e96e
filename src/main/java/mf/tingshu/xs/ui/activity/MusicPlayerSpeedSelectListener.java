/*
 * Applies a speed picked in the speed dialog to the player service binder and mirrors it in the
 * speed label.
 */
package mf.tingshu.xs.ui.activity;

import android.widget.TextView;

import mf.tingshu.xs.ui.dialog.PlaySpeedDialog;

class MusicPlayerSpeedSelectListener implements PlaySpeedDialog.OnSpeedSelectListener {

    private final MusicPlayerActivity activity;

    MusicPlayerSpeedSelectListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeedChanged(float speed) {
        this.activity.playerBinder.setSpeed(speed);
        TextView textView = this.activity.mSpeedTv;
        StringBuilder stringBuilder = new StringBuilder();
        // append(float) uses Float.toString, so 1.5f shows as "1.5X" and 1.0f as "1.0X", never
        // "1X".
        stringBuilder.append(speed);
        stringBuilder.append('X');
        textView.setText(stringBuilder.toString());
    }
}
