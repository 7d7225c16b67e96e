/*
 * Connects BookSortActivity's five view fields to ids in a source view, by default the window's
 * decor view, and clears them again in unbind. Each lookup fails with an exception when the id is
 * missing or the view has another type.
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

public class BookSortActivity_ViewBinding implements Unbinder {
  private BookSortActivity target;

  @UiThread
  public BookSortActivity_ViewBinding(BookSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSortActivity_ViewBinding(BookSortActivity target, View source) {
    this.target = target;

    // The ids and types here must match the @BindView fields in BookSortActivity, and the quoted
    // field name appears in the failure message.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.sort_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSortTitleTv = Utils.findRequiredViewAsType(source, R.id.sort_title_tv, "field 'mSortTitleTv'", TextView.class);
    target.mSortSearchBtn = Utils.findRequiredViewAsType(source, R.id.sort_search_btn, "field 'mSortSearchBtn'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sort_refresh_layout, "field 'mRefresh'", MyRefreshLayout.class);
    target.mSortRv = Utils.findRequiredViewAsType(source, R.id.sort_rv, "field 'mSortRv'", ScrollRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSortActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mSortTitleTv = null;
    target.mSortSearchBtn = null;
    target.mRefresh = null;
    target.mSortRv = null;
  }
}
