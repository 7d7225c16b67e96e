/*
 * Handles the upper row of timing buttons (10, 20, 30, 45 and 60 minutes). A checked button clears
 * the lower row so that only one timing value stays picked. With the timing switch on, it writes
 * type 1 and its minutes into the activity's timingConfig and raises the activity's started flag;
 * the shared tail then posts CountHolder(1) on the RxBus once and lowers started. With the switch
 * off, the button turns the switch on and then re-checks itself, so the update happens in a nested
 * callback.
 */
package mf.tingshu.xs.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.CountHolder;
import mf.tingshu.xs.event.RxBus;

class PlayTimingTopGroupListener implements RadioGroup.OnCheckedChangeListener {

    private final PlayTimingActivity activity;

    PlayTimingTopGroupListener(PlayTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck on this row lands here with -1 and falls to default, leaving the config
        // alone.
        switch (checkedId) {
            case R.id.timing_rb_10:
                RadioButton radioButton = this.activity.mTiming10Rb;
                if (radioButton.isChecked()) {
                    // Clearing the lower row fires its listener with -1, which writes and posts
                    // nothing.
                    this.activity.mTimingButtomRg.clearCheck();
                    if (this.activity.mTimingSwitch.isChecked()) {
                        // Only a switch-on branch raises started; the tail below posts and lowers
                        // it.
                        this.activity.timingConfig.setEnabled(true);
                         this.activity.timingConfig.setType(1);
                         this.activity.timingConfig.setMinutes(10);
                         this.activity.started = true;
                    } else {
                        // Trace for 10 with the switch off: turning the switch on makes its
                        // listener check 60, which unchecks 10 and posts CountHolder(1) for 60
                        // minutes. The next line checks 10 again, so this listener reruns with the
                        // switch on, sets 10 minutes and posts again. The return keeps the outer
                        // call from posting a third time.
                        this.activity.mTimingSwitch.setChecked(true);
                         this.activity.mTimingTopRg.check(R.id.timing_rb_10);
                        return;
                    }
                }
                break;
            case R.id.timing_rb_20:
                radioButton = this.activity.mTiming20Rb;
                if (radioButton.isChecked()) {
                    this.activity.mTimingButtomRg.clearCheck();
                    if (this.activity.mTimingSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                         this.activity.timingConfig.setType(1);
                         this.activity.timingConfig.setMinutes(20);
                         this.activity.started = true;
                    } else {
                        this.activity.mTimingSwitch.setChecked(true);
                         // Restores 20 after the switch's default of 60 replaced it.
                         this.activity.mTimingTopRg.check(R.id.timing_rb_20);
                        return;
                    }
                }
                break;
            case R.id.timing_rb_30:
                radioButton = this.activity.mTiming30Rb;
                if (radioButton.isChecked()) {
                    this.activity.mTimingButtomRg.clearCheck();
                    if (this.activity.mTimingSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                         this.activity.timingConfig.setType(1);
                         this.activity.timingConfig.setMinutes(30);
                         this.activity.started = true;
                    } else {
                        this.activity.mTimingSwitch.setChecked(true);
                         // Same restore for 30.
                         this.activity.mTimingTopRg.check(R.id.timing_rb_30);
                        return;
                    }
                }
                break;
            case R.id.timing_rb_45:
                radioButton = this.activity.mTiming45Rb;
                if (radioButton.isChecked()) {
                    this.activity.mTimingButtomRg.clearCheck();
                    if (this.activity.mTimingSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                         this.activity.timingConfig.setType(1);
                         this.activity.timingConfig.setMinutes(45);
                         this.activity.started = true;
                    } else {
                        this.activity.mTimingSwitch.setChecked(true);
                         // Same restore for 45.
                         this.activity.mTimingTopRg.check(R.id.timing_rb_45);
                        return;
                    }
                }
                break;
            case R.id.timing_rb_60:
                radioButton = this.activity.mTiming60Rb;
                if (radioButton.isChecked()) {
                    this.activity.mTimingButtomRg.clearCheck();
                    if (this.activity.mTimingSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                         this.activity.timingConfig.setType(1);
                         this.activity.timingConfig.setMinutes(60);
                         this.activity.started = true;
                    } else {
                        // The switch's default is this same button, so this branch writes the
                        // config itself instead of re-checking.
                        this.activity.mTimingSwitch.setChecked(true);
                        // The switch re-checks this already checked button, which fires no callback
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(1);
                        this.activity.timingConfig.setMinutes(60);
                        // Posted here because the return below skips the shared tail.
                        RxBus.getInstance().post(new CountHolder(1));
                        return;
                    }
                }
                break;
            default:
                break;
        }
        // Lowering started before posting means a later callback that takes no branch, such as a
        // -1 from clearCheck, does not post the same change again.
        if (this.activity.started) {
             this.activity.started = false;
            RxBus.getInstance().post(new CountHolder(1));
        }
    }
}
