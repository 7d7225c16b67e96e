/*
 * Handles the timing switch (type 1). Switched on, it turns the set switch off and selects 60
 * minutes by default; switched off, it clears both timing rows, disables the timing config and
 * posts CountHolder(1).
 */
package mf.tingshu.xs.ui.activity;

import android.widget.CompoundButton;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.CountHolder;
import mf.tingshu.xs.event.RxBus;

class PlayTimingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final PlayTimingActivity activity;

    PlayTimingSwitchListener(PlayTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (this.activity.mSetSwitch.isChecked()) {
                // The set switch's off path runs first and disables the config, so the timing
                // choice that follows is the one left in force.
                this.activity.mSetSwitch.setChecked(false);
            }
            // Checking 60 lets the top row listener write type 1 with 60 minutes and post.
            this.activity.mTimingTopRg.check(R.id.timing_rb_60);
            return;
        }
        // Both clearCheck calls reach the row listeners as -1, which write nothing, so the config
        // is only disabled on the next line.
        this.activity.mTimingButtomRg.clearCheck();
        this.activity.mTimingTopRg.clearCheck();
        this.activity.timingConfig.setEnabled(false);
        RxBus.getInstance().post(new CountHolder(1));
    }
}
