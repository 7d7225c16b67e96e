/*
 * Handles the upper row of set buttons (values 1 to 5), the type 2 counterpart of the timing top
 * row. A checked button clears the lower set row. With the set switch on, it stores type 2 and its
 * value, raises started, and the tail posts CountHolder(2). With the switch off, it turns the
 * switch on and re-checks itself, except set_rb_1, which is the switch's own default and so writes
 * the config directly.
 */
package mf.tingshu.xs.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.CountHolder;
import mf.tingshu.xs.event.RxBus;

class PlayTimingSetTopGroupListener implements RadioGroup.OnCheckedChangeListener {

    private final PlayTimingActivity activity;

    PlayTimingSetTopGroupListener(PlayTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.set_rb_1:
                RadioButton radioButton = this.activity.mSet1Rb;
                if (radioButton.isChecked()) {
                    // Clearing the lower set row fires its listener with -1, which does nothing.
                    this.activity.mSetButtomRg.clearCheck();
                    if (this.activity.mSetSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(1);
                        this.activity.started = true;
                    } else {
                        // The switch listener then checks set_rb_1, which is already checked, so
                        // RadioGroup fires no callback and the config has to be written here.
                        this.activity.mSetSwitch.setChecked(true);
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(1);
                        // Posted here because the return below skips the shared tail.
                        RxBus.getInstance().post(new CountHolder(2));
                        return;
                    }
                }
                break;
            case R.id.set_rb_2:
                radioButton = this.activity.mSet2Rb;
                if (radioButton.isChecked()) {
                    this.activity.mSetButtomRg.clearCheck();
                    if (this.activity.mSetSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(2);
                        this.activity.started = true;
                    } else {
                        // Trace for 2 with the switch off: the switch listener checks set_rb_1,
                        // which unchecks 2 and posts CountHolder(2) with value 1. Checking
                        // set_rb_2 again reruns this listener with the switch on, sets value 2 and
                        // posts again.
                        this.activity.mSetSwitch.setChecked(true);
                        this.activity.mSetTopRg.check(R.id.set_rb_2);
                        return;
                    }
                }
                break;
            case R.id.set_rb_3:
                radioButton = this.activity.mSet3Rb;
                if (radioButton.isChecked()) {
                    this.activity.mSetButtomRg.clearCheck();
                    if (this.activity.mSetSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(3);
                        this.activity.started = true;
                    } else {
                        this.activity.mSetSwitch.setChecked(true);
                        // Same restore for 3.
                        this.activity.mSetTopRg.check(R.id.set_rb_3);
                        return;
                    }
                }
                break;
            case R.id.set_rb_4:
                radioButton = this.activity.mSet4Rb;
                if (radioButton.isChecked()) {
                    this.activity.mSetButtomRg.clearCheck();
                    if (this.activity.mSetSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(4);
                        this.activity.started = true;
                    } else {
                        this.activity.mSetSwitch.setChecked(true);
                        // Same restore for 4.
                        this.activity.mSetTopRg.check(R.id.set_rb_4);
                        return;
                    }
                }
                break;
            case R.id.set_rb_5:
                radioButton = this.activity.mSet5Rb;
                if (radioButton.isChecked()) {
                    this.activity.mSetButtomRg.clearCheck();
                    if (this.activity.mSetSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(2);
                        this.activity.timingConfig.setMinutes(5);
                        this.activity.started = true;
                    } else {
                        this.activity.mSetSwitch.setChecked(true);
                        // Same restore for 5.
                        this.activity.mSetTopRg.check(R.id.set_rb_5);
                        return;
                    }
                }
                break;
            default:
                break;
        }
        // Lowering started before posting means a later callback that takes no branch, such as a
        // -1 from clearCheck, does not post again.
        if (this.activity.started) {
            this.activity.started = false;
            RxBus.getInstance().post(new CountHolder(2));
        }
    }
}
