/*
 * Toggles the play mode between 0 and 1: it saves the mode to mPlaySettings, swaps the mode icon
 * and label, reports the mode to the listener if one is set, and then closes the menu.
 */
package mf.tingshu.xs.ui.dialog;

import android.view.View;

import mf.tingshu.xs.R;

class PlayMenuPlayModeListener implements View.OnClickListener
{
    final PlayMenuDialog dialog;

    PlayMenuPlayModeListener(PlayMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 1, including 0, switches to mode 1.
        if (dialog.playMode == 1) {
            dialog.mPlayerModeIv.setBackgroundResource(R.drawable.player_mode_loop);
            dialog.mPlayerModelTv.setText("顺序播放");
            dialog.mPlaySettings.setPlayerMode(0);
            dialog.playMode = 0;
        } else {
            dialog.mPlayerModeIv.setBackgroundResource(R.drawable.player_mode_single);
            dialog.mPlayerModelTv.setText("单集循环");
            dialog.mPlaySettings.setPlayerMode(1);
            dialog.playMode = 1;
        }

        if (dialog.listener != null)
            dialog.listener.onPlayModeSelected(dialog.playMode);

        dialog.dismiss();
    }
}
