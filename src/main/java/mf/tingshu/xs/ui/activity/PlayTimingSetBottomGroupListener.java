/*
 * Handles the lower row of set buttons (values 6 to 10), the type 2 side of the timing config. It
 * pairs with the set top row listener so that only one set value is checked across both rows. With
 * the set switch on, a checked button stores type 2 and its value through setMinutes and raises
 * started, and the tail posts CountHolder(2) once. With the switch off, the button turns the
 * switch on and checks itself again.
 */
package mf.tingshu.xs.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.CountHolder;
import mf.tingshu.xs.event.RxBus;

class PlayTimingSetBottomGroupListener implements RadioGroup.OnCheckedChangeListener {

    private final PlayTimingActivity activity;

    PlayTimingSetBottomGroupListener(PlayTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A -1 from clearCheck on this row falls to default and changes nothing.
        switch (checkedId) {
            case R.id.set_rb_10:
                RadioButton radioButton = this.activity.mSet10Rb;
                if (radioButton.isChecked()) {
                    // Clearing the upper set row fires its listener with -1, which finds no case.
                    this.activity.mSetTopRg.clearCheck();
                    if (this.activity.mSetSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(10);
                        this.activity.started = true;
                    } else {
                        // Trace for 10 with the switch off: turning the set switch on makes its
                        // listener turn the timing switch off if it was on, then check set_rb_1.
                        // The top row listener clears this row and posts CountHolder(2) with value
                        // 1.
                        this.activity.mSetSwitch.setChecked(true);
                        // Re-checking 10 reruns this listener with the switch on, so the config
                        // ends at 10 and a second CountHolder(2) is posted. The return skips the
                        // tail.
                        this.activity.mSetButtomRg.check(R.id.set_rb_10);
                        return;
                    }
                }
                break;
            // Cases run 10, 6, 7, 8, 9; since each id matches one case, the order has no effect.
            case R.id.set_rb_6:
                radioButton = this.activity.mSet6Rb;
                if (radioButton.isChecked()) {
                    this.activity.mSetTopRg.clearCheck();
                    if (this.activity.mSetSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(6);
                        this.activity.started = true;
                    } else {
                        this.activity.mSetSwitch.setChecked(true);
                        // Same restore for 6, replacing the switch's default of 1.
                        this.activity.mSetButtomRg.check(R.id.set_rb_6);
                        return;
                    }
                }
                break;
            case R.id.set_rb_7:
                radioButton = this.activity.mSet7Rb;
                if (radioButton.isChecked()) {
                    this.activity.mSetTopRg.clearCheck();
                    if (this.activity.mSetSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(7);
                        this.activity.started = true;
                    } else {
                        this.activity.mSetSwitch.setChecked(true);
                        // Same restore for 7.
                        this.activity.mSetButtomRg.check(R.id.set_rb_7);
                        return;
                    }
                }
                break;
            case R.id.set_rb_8:
                radioButton = this.activity.mSet8Rb;
                if (radioButton.isChecked()) {
                    this.activity.mSetTopRg.clearCheck();
                    if (this.activity.mSetSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(8);
                        this.activity.started = true;
                    } else {
                        this.activity.mSetSwitch.setChecked(true);
                        // Same restore for 8.
                        this.activity.mSetButtomRg.check(R.id.set_rb_8);
                        return;
                    }
                }
                break;
            case R.id.set_rb_9:
                radioButton = this.activity.mSet9Rb;
                if (radioButton.isChecked()) {
                    this.activity.mSetTopRg.clearCheck();
                    if (this.activity.mSetSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(9);
                        this.activity.started = true;
                    } else {
                        this.activity.mSetSwitch.setChecked(true);
                        // Same restore for 9.
                        this.activity.mSetButtomRg.check(R.id.set_rb_9);
                        return;
                    }
                }
                break;
            default:
                break;
        }
        // Reached with started true only after a switch-on branch. Resetting it before posting
        // keeps a later -1 callback from sending a duplicate.
        if (this.activity.started) {
            this.activity.started = false;
            RxBus.getInstance().post(new CountHolder(2));
        }
    }
}
