/*
 * Handles the lower row of timing buttons (90, 120, 150, 180 and 240 minutes). It works with the
 * upper row's listener so that only one timing value is checked across both rows. With the timing
 * switch on, a checked button writes type 1 and its minutes into timingConfig and raises started,
 * and the shared tail posts CountHolder(1) on the RxBus once. With the switch off, the button
 * turns the switch on and then checks itself again, so the real update happens in a nested
 * callback.
 */
package mf.tingshu.xs.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.CountHolder;
import mf.tingshu.xs.event.RxBus;

class PlayTimingBottomGroupListener implements RadioGroup.OnCheckedChangeListener {

    private final PlayTimingActivity activity;

    PlayTimingBottomGroupListener(PlayTimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck on this row arrives with checkedId -1 and falls to default, leaving the
        // config untouched.
        switch (checkedId) {
            case R.id.timing_rb_120:
                RadioButton radioButton = this.activity.mTiming120Rb;
                if (radioButton.isChecked()) {
                    // Clearing the upper row fires its listener with -1, which matches no case and
                    // posts nothing while started is false.
                    this.activity.mTimingTopRg.clearCheck();
                    if (this.activity.mTimingSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        // Type 1 marks the timing rows; the set rows on this screen write type 2.
                        this.activity.timingConfig.setType(1);
                        this.activity.timingConfig.setMinutes(120);
                        this.activity.started = true;
                    } else {
                        // Trace for 120 with the switch off: the switch listener checks
                        // timing_rb_60 in the upper row. That row's listener then clears this row,
                        // unchecking 120, writes 60 minutes and posts CountHolder(1).
                        this.activity.mTimingSwitch.setChecked(true);
                        // Re-checking 120 reruns this listener with the switch on, so the config
                        // ends at 120 and a second CountHolder(1) is posted. The return keeps the
                        // outer call from reaching the tail.
                        this.activity.mTimingButtomRg.check(R.id.timing_rb_120);
                        return;
                    }
                }
                break;
            case R.id.timing_rb_150:
                radioButton = this.activity.mTiming150Rb;
                if (radioButton.isChecked()) {
                    this.activity.mTimingTopRg.clearCheck();
                    if (this.activity.mTimingSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(1);
                        this.activity.timingConfig.setMinutes(150);
                        this.activity.started = true;
                    } else {
                        this.activity.mTimingSwitch.setChecked(true);
                        // Same restore for 150; without it the config would stay at the switch's
                        // default of 60.
                        this.activity.mTimingButtomRg.check(R.id.timing_rb_150);
                        return;
                    }
                }
                break;
            case R.id.timing_rb_180:
                radioButton = this.activity.mTiming180Rb;
                if (radioButton.isChecked()) {
                    this.activity.mTimingTopRg.clearCheck();
                    if (this.activity.mTimingSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(1);
                        this.activity.timingConfig.setMinutes(180);
                        this.activity.started = true;
                    } else {
                        this.activity.mTimingSwitch.setChecked(true);
                        // Same restore for 180, after the switch's default choice cleared this
                        // row.
                        this.activity.mTimingButtomRg.check(R.id.timing_rb_180);
                        return;
                    }
                }
                break;
            case R.id.timing_rb_240:
                radioButton = this.activity.mTiming240Rb;
                if (radioButton.isChecked()) {
                    this.activity.mTimingTopRg.clearCheck();
                    if (this.activity.mTimingSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(1);
                        this.activity.timingConfig.setMinutes(240);
                        this.activity.started = true;
                    } else {
                        this.activity.mTimingSwitch.setChecked(true);
                        // Same restore for 240.
                        this.activity.mTimingButtomRg.check(R.id.timing_rb_240);
                        return;
                    }
                }
                break;
            // timing_rb_90 sits last in the switch but behaves like the other cases; each id
            // matches exactly one case, so the order does not matter.
            case R.id.timing_rb_90:
                radioButton = this.activity.mTiming90Rb;
                if (radioButton.isChecked()) {
                    this.activity.mTimingTopRg.clearCheck();
                    if (this.activity.mTimingSwitch.isChecked()) {
                        this.activity.timingConfig.setEnabled(true);
                        this.activity.timingConfig.setType(1);
                        this.activity.timingConfig.setMinutes(90);
                        this.activity.started = true;
                    } else {
                        this.activity.mTimingSwitch.setChecked(true);
                        this.activity.mTimingButtomRg.check(R.id.timing_rb_90);
                        return;
                    }
                }
                break;
            // -1 from clearCheck and any other id end here with started unchanged.
            default:
                break;
        }
        // Posts at most once per callback, after the config has been fully written. Lowering
        // started first keeps a later no-op callback from posting again.
        if (this.activity.started) {
            this.activity.started = false;
            RxBus.getInstance().post(new CountHolder(1));
        }
    }
}
