/*
 * Binds SearchResultActivity's back button, refresh layout and result list by id and type, and
 * clears those three fields on unbind; unbinding a second time throws.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or not of the given type.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.search_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mRefresh'", MyRefreshLayout.class);
    target.mResultRv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'mResultRv'", ScrollRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // The target is cleared before the fields, so only the first unbind reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mRefresh = null;
    target.mResultRv = null;
  }
}
