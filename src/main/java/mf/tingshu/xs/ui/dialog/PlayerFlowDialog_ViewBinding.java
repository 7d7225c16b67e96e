/*
 * Butter Knife view binding for PlayerFlowDialog: the constructor looks up the three option
 * layouts and stores them in the dialog's fields, and unbind clears them again.
 */
package mf.tingshu.xs.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class PlayerFlowDialog_ViewBinding implements Unbinder {
  private PlayerFlowDialog target;

  @UiThread
  public PlayerFlowDialog_ViewBinding(PlayerFlowDialog target) {
    // With no root given, the views are looked up under the dialog window's decor view, and each
    // required lookup throws if its id is not found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerFlowDialog_ViewBinding(PlayerFlowDialog target, View source) {
    this.target = target;

    target.mAllowToday = Utils.findRequiredViewAsType(source, R.id.flow_allow_today, "field 'mAllowToday'", LinearLayout.class);
    target.mAlwaysAllow = Utils.findRequiredViewAsType(source, R.id.flow_always_allow, "field 'mAlwaysAllow'", LinearLayout.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.flow_cancel, "field 'mCancelBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFlowDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllowToday = null;
    target.mAlwaysAllow = null;
    target.mCancelBtn = null;
  }
}
