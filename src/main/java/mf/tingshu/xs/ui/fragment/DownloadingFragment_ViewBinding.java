/*
 * Connects DownloadingFragment's annotated view fields to the views of its inflated layout and
 * releases them again. The constructor looks up each view by its id in the source view and casts
 * it to the field's type, failing if a view is missing or of another type. unbind sets every field
 * back to null and drops the fragment reference.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment mTarget;

  @UiThread
  public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
    this.mTarget = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.downloading_control_ll, "field 'mControlLayout'", LinearLayout.class);
    target.mChangeAllStateBtn = Utils.findRequiredViewAsType(source, R.id.downloading_change_all_state, "field 'mChangeAllStateBtn'", LinearLayout.class);
    target.mChangeAllStateIv = Utils.findRequiredViewAsType(source, R.id.downloading_change_all_state_iv, "field 'mChangeAllStateIv'", ImageView.class);
    target.mChangeAllStateTv = Utils.findRequiredViewAsType(source, R.id.downloading_change_all_state_tv, "field 'mChangeAllStateTv'", TextView.class);
    target.mDelAllTaskBtn = Utils.findRequiredViewAsType(source, R.id.downloading_del_all_task, "field 'mDelAllTaskBtn'", LinearLayout.class);
    target.mDownloadingRv = Utils.findRequiredViewAsType(source, R.id.downloading_rv, "field 'mDownloadingRv'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.downloading_nodata_ll, "field 'mNoDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.mTarget;
    // A second call finds mTarget already cleared and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mControlLayout = null;
    target.mChangeAllStateBtn = null;
    target.mChangeAllStateIv = null;
    target.mChangeAllStateTv = null;
    target.mDelAllTaskBtn = null;
    target.mDownloadingRv = null;
    target.mNoDataLayout = null;
  }
}
