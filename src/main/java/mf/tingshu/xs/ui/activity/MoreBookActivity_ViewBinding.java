/*
 * Binds the four view fields of MoreBookActivity by id, searching either its window's decor view
 * or a given root view. unbind clears those fields again, and a second unbind throws.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

public class MoreBookActivity_ViewBinding implements Unbinder {
  private MoreBookActivity target;

  @UiThread
  public MoreBookActivity_ViewBinding(MoreBookActivity target) {
    // With no root view given, the whole window is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreBookActivity_ViewBinding(MoreBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or its view has another type, so the layout
    // must contain all four views with these types.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.more_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.more_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.more_refresh_layout, "field 'mRefresh'", MyRefreshLayout.class);
    target.mMoreRv = Utils.findRequiredViewAsType(source, R.id.more_rv, "field 'mMoreRv'", ScrollRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreBookActivity target = this.target;
    // A null target means unbind has already run, so a repeated call raises an error instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mRefresh = null;
    target.mMoreRv = null;
  }
}
