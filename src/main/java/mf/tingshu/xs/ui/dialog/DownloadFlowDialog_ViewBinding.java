/*
 * Looks up the cancel and continue rows of DownloadFlowDialog by id, stores them in its fields,
 * and clears those fields again in unbind.
 */
package mf.tingshu.xs.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class DownloadFlowDialog_ViewBinding implements Unbinder {
  private DownloadFlowDialog target;

  @UiThread
  public DownloadFlowDialog_ViewBinding(DownloadFlowDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadFlowDialog_ViewBinding(DownloadFlowDialog target, View source) {
    this.target = target;

    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.flow_cancel, "field 'mCancelBtn'", LinearLayout.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.flow_continue, "field 'mContinueBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFlowDialog target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mContinueBtn = null;
  }
}
