/*
 * Sets a speed picked in the speed dialog on the play detail screen's media binder and shows it in
 * the speed label.
 */
package mf.tingshu.xs.ui.activity;

import android.widget.TextView;

import mf.tingshu.xs.ui.dialog.PlaySpeedDialog;

class PlayDetailSpeedSelectListener implements PlaySpeedDialog.OnSpeedSelectListener {

    private final PlayDetailActivity activity;

    PlayDetailSpeedSelectListener(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeedChanged(float speed) {
        // activity.binder is assigned by the service connection, so a speed chosen before binding
        // has no binder to reach.
        this.activity.binder.setSpeed(speed);
        TextView textView = this.activity.mSpeedTv;
        StringBuilder stringBuilder = new StringBuilder();
        // Float.toString formatting makes 2.0f display as "2.0X".
        stringBuilder.append(speed);
        stringBuilder.append('X');
        textView.setText(stringBuilder.toString());
    }
}
