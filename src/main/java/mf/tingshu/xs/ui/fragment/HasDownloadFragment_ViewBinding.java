/*
 * Binds HasDownloadFragment's list and empty-view fields to views of its layout by id, failing if
 * either is missing or of another type. unbind nulls both fields and throws if the bindings were
 * already cleared.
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

public class HasDownloadFragment_ViewBinding implements Unbinder {
  private HasDownloadFragment mTarget;

  @UiThread
  public HasDownloadFragment_ViewBinding(HasDownloadFragment target, View source) {
    this.mTarget = target;

    target.mDownloadRv = Utils.findRequiredViewAsType(source, R.id.download_rv, "field 'mDownloadRv'", ScrollRefreshRecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.download_nodata_ll, "field 'mNoDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasDownloadFragment target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing mTarget first is what makes a second unbind call hit the exception above.
    this.mTarget = null;

    target.mDownloadRv = null;
    target.mNoDataLayout = null;
  }
}
