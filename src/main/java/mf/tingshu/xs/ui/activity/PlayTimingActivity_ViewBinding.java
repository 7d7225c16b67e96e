/*
 * Binds the 27 views of the PlayTimingActivity layout to that activity's fields, and clears them
 * again. These are the back button, two switches, four radio groups and twenty radio buttons. The
 * constructor fills every field from one root view in a single pass, and unbind nulls the same
 * fields and can succeed only once. PlayTimingActivity's initData and setListeners read the
 * switches and groups, so they rely on these fields being set.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class PlayTimingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind, which sets it back to null.
     */
    private PlayTimingActivity target;

    @UiThread
    public PlayTimingActivity_ViewBinding(PlayTimingActivity target) {
        // Uses the window's decor view as the search root, so the timing layout must already be
        // set as the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayTimingActivity_ViewBinding(PlayTimingActivity target, View source) {
        // Every lookup below throws an IllegalStateException, naming the quoted field, if its id
        // is absent under source or the view is not of the given class. Nothing is half-bound
        // silently; the constructor fails instead.
        this.target = target;

        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.timing_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mTimingSwitch = Utils.findRequiredViewAsType(source, R.id.timing_stop_switch, "field 'mTimingSwitch'", Switch.class);
        target.mTimingTopRg = Utils.findRequiredViewAsType(source, R.id.timing_rg_top, "field 'mTimingTopRg'", RadioGroup.class);
        target.mTimingButtomRg = Utils.findRequiredViewAsType(source, R.id.timing_rg_buttom, "field 'mTimingButtomRg'", RadioGroup.class);
        target.mTiming10Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_10, "field 'mTiming10Rb'", RadioButton.class);
        target.mTiming20Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_20, "field 'mTiming20Rb'", RadioButton.class);
        target.mTiming30Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_30, "field 'mTiming30Rb'", RadioButton.class);
        target.mTiming45Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_45, "field 'mTiming45Rb'", RadioButton.class);
        target.mTiming60Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_60, "field 'mTiming60Rb'", RadioButton.class);
        target.mTiming90Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_90, "field 'mTiming90Rb'", RadioButton.class);
        target.mTiming120Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_120, "field 'mTiming120Rb'", RadioButton.class);
        target.mTiming150Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_150, "field 'mTiming150Rb'", RadioButton.class);
        target.mTiming180Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_180, "field 'mTiming180Rb'", RadioButton.class);
        target.mTiming240Rb = Utils.findRequiredViewAsType(source, R.id.timing_rb_240, "field 'mTiming240Rb'", RadioButton.class);
        target.mSetSwitch = Utils.findRequiredViewAsType(source, R.id.set_stop_switch, "field 'mSetSwitch'", Switch.class);
        target.mSetTopRg = Utils.findRequiredViewAsType(source, R.id.set_rg_top, "field 'mSetTopRg'", RadioGroup.class);
        target.mSetButtomRg = Utils.findRequiredViewAsType(source, R.id.set_rg_buttom, "field 'mSetButtomRg'", RadioGroup.class);
        target.mSet1Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_1, "field 'mSet1Rb'", RadioButton.class);
        target.mSet2Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_2, "field 'mSet2Rb'", RadioButton.class);
        target.mSet3Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_3, "field 'mSet3Rb'", RadioButton.class);
        target.mSet4Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_4, "field 'mSet4Rb'", RadioButton.class);
        target.mSet5Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_5, "field 'mSet5Rb'", RadioButton.class);
        target.mSet6Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_6, "field 'mSet6Rb'", RadioButton.class);
        target.mSet7Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_7, "field 'mSet7Rb'", RadioButton.class);
        target.mSet8Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_8, "field 'mSet8Rb'", RadioButton.class);
        target.mSet9Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_9, "field 'mSet9Rb'", RadioButton.class);
        target.mSet10Rb = Utils.findRequiredViewAsType(source, R.id.set_rb_10, "field 'mSet10Rb'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayTimingActivity target = this.target;
        // If unbind has already run, target is null and this throws, so the fields cannot be
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views, so they can be
        // collected even while the activity object stays reachable.
        target.mBackBtn = null;
        target.mTimingSwitch = null;
        target.mTimingTopRg = null;
        target.mTimingButtomRg = null;
        target.mTiming10Rb = null;
        target.mTiming20Rb = null;
        target.mTiming30Rb = null;
        target.mTiming45Rb = null;
        target.mTiming60Rb = null;
        target.mTiming90Rb = null;
        target.mTiming120Rb = null;
        target.mTiming150Rb = null;
        target.mTiming180Rb = null;
        target.mTiming240Rb = null;
        target.mSetSwitch = null;
        target.mSetTopRg = null;
        target.mSetButtomRg = null;
        target.mSet1Rb = null;
        target.mSet2Rb = null;
        target.mSet3Rb = null;
        target.mSet4Rb = null;
        target.mSet5Rb = null;
        target.mSet6Rb = null;
        target.mSet7Rb = null;
        target.mSet8Rb = null;
        target.mSet9Rb = null;
        target.mSet10Rb = null;
    }
}
