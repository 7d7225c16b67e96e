/*
 * Butter Knife binding for BookDetailsFragment: the constructor finds each bound id inside the
 * given root view and writes the typed view into the matching fragment field, and unbind nulls
 * those eight fields again. Each lookup throws if the id is absent or the view has the wrong type,
 * and the message names the field.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class BookDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind; null afterwards marks the binding as cleared.
   */
  private BookDetailsFragment target;

  @UiThread
  public BookDetailsFragment_ViewBinding(BookDetailsFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.bookdetail_sv, "field 'mScrollView'", ScrollView.class);
    target.mIntroduceTv = Utils.findRequiredViewAsType(source, R.id.bookdetail_introduce, "field 'mIntroduceTv'", TextView.class);
    target.mIntroIv = Utils.findRequiredViewAsType(source, R.id.bookdetail_introduce_iv, "field 'mIntroIv'", ImageView.class);
    target.mAuthorIntorRl = Utils.findRequiredViewAsType(source, R.id.bookdetail_author_intor_layout, "field 'mAuthorIntorRl'", RelativeLayout.class);
    target.mAuthorIntroTv = Utils.findRequiredViewAsType(source, R.id.bookdetail_author_intor, "field 'mAuthorIntroTv'", TextView.class);
    target.mAuthorIntroIv = Utils.findRequiredViewAsType(source, R.id.bookdetail_author_intor_iv, "field 'mAuthorIntroIv'", ImageView.class);
    target.mRecomRv = Utils.findRequiredViewAsType(source, R.id.bookdetail_recom_rv, "field 'mRecomRv'", RecyclerView.class);
    target.mRecomNull = Utils.findRequiredViewAsType(source, R.id.bookdetail_recom_null, "field 'mRecomNull'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailsFragment target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree, so those views can
    // be collected once they are destroyed.
    target.mScrollView = null;
    target.mIntroduceTv = null;
    target.mIntroIv = null;
    target.mAuthorIntorRl = null;
    target.mAuthorIntroTv = null;
    target.mAuthorIntroIv = null;
    target.mRecomRv = null;
    target.mRecomNull = null;
  }
}
