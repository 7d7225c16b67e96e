/*
 * Finishes the settings screen when its back control is clicked.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

class SettingBackListener implements View.OnClickListener{
    final SettingActivity activity;

    SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
