/*
 * Mirrors the timing switch for the set mode (type 2). Switched on, it turns the timing switch off
 * and selects set_rb_1; switched off, it clears both set rows, disables the timing config and
 * posts CountHolder(2).
 */
package mf.tingshu.xs.ui.activity;

import android.widget.CompoundButton;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.CountHolder;
import mf.tingshu.xs.event.RxBus;

class PlayTimingSetSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final PlayTimingActivity activity;

    PlayTimingSetSwitchListener(PlayTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (this.activity.mTimingSwitch.isChecked()) {
                // Turning the timing switch off runs its own off path first, so the config is
                // disabled before this mode writes type 2 into it.
                this.activity.mTimingSwitch.setChecked(false);
            }
            // Checking set_rb_1 lets the set top row listener write type 2 with value 1.
            this.activity.mSetTopRg.check(R.id.set_rb_1);
            return;
        }
        this.activity.mSetTopRg.clearCheck();
        this.activity.mSetButtomRg.clearCheck();
        this.activity.timingConfig.setEnabled(false);
        RxBus.getInstance().post(new CountHolder(2));
    }
}
