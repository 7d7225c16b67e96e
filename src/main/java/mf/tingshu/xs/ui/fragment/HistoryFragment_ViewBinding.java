/*
 * Binds HistoryFragment's list and empty-view fields to views of its layout by id, failing if
 * either is missing or of another type; unbind nulls both fields and refuses a second call.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment mTarget;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.mTarget = target;

    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'mHistoryRv'", ScrollRefreshRecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.history_nodata_ll, "field 'mNoDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling mTarget before the fields makes any later unbind throw instead of touching the
    // fragment again.
    this.mTarget = null;

    target.mHistoryRv = null;
    target.mNoDataLayout = null;
  }
}
