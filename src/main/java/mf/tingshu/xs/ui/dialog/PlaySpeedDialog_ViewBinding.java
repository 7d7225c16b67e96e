/*
 * Fills the twelve view fields of PlaySpeedDialog, a row and a check icon for each of the six
 * speeds, by looking up each id under a root view. unbind clears all twelve.
 */
package mf.tingshu.xs.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class PlaySpeedDialog_ViewBinding implements Unbinder {
  private PlaySpeedDialog target;

  @UiThread
  public PlaySpeedDialog_ViewBinding(PlaySpeedDialog target) {
    // Delegates with the window's decor view as the root, so the dialog must already have its
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaySpeedDialog_ViewBinding(PlaySpeedDialog target, View source) {
    this.target = target;

    // Rows are typed as RelativeLayout and icons as ImageView. A missing id or a different view
    // class throws, and the error message includes the field description string. These fields must
    // be bound before PlaySpeedDialog.initViews, which uses them.
    target.mSpeed05 = Utils.findRequiredViewAsType(source, R.id.play_speed_05, "field 'mSpeed05'", RelativeLayout.class);
    target.mSpeed05Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_05_Iv, "field 'mSpeed05Iv'", ImageView.class);
    target.mSpeed075 = Utils.findRequiredViewAsType(source, R.id.play_speed_075, "field 'mSpeed075'", RelativeLayout.class);
    target.mSpeed075Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_075_Iv, "field 'mSpeed075Iv'", ImageView.class);
    target.mSpeed1 = Utils.findRequiredViewAsType(source, R.id.play_speed_1, "field 'mSpeed1'", RelativeLayout.class);
    target.mSpeed1Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_1_Iv, "field 'mSpeed1Iv'", ImageView.class);
    target.mSpeed125 = Utils.findRequiredViewAsType(source, R.id.play_speed_125, "field 'mSpeed125'", RelativeLayout.class);
    target.mSpeed125Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_125_Iv, "field 'mSpeed125Iv'", ImageView.class);
    target.mSpeed15 = Utils.findRequiredViewAsType(source, R.id.play_speed_15, "field 'mSpeed15'", RelativeLayout.class);
    target.mSpeed15Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_15_Iv, "field 'mSpeed15Iv'", ImageView.class);
    target.mSpeed2 = Utils.findRequiredViewAsType(source, R.id.play_speed_2, "field 'mSpeed2'", RelativeLayout.class);
    target.mSpeed2Iv = Utils.findRequiredViewAsType(source, R.id.play_speed_2_Iv, "field 'mSpeed2Iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind throw instead of
    // clearing the fields twice.
    PlaySpeedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the dialog's view fields are null, so code in PlaySpeedDialog that reads them
    // must not run afterwards.
    target.mSpeed05 = null;
    target.mSpeed05Iv = null;
    target.mSpeed075 = null;
    target.mSpeed075Iv = null;
    target.mSpeed1 = null;
    target.mSpeed1Iv = null;
    target.mSpeed125 = null;
    target.mSpeed125Iv = null;
    target.mSpeed15 = null;
    target.mSpeed15Iv = null;
    target.mSpeed2 = null;
    target.mSpeed2Iv = null;
  }
}
