/*
 * Binds the six views of PlayChapterListDialog by id from a root view and sets them back to null
 * in unbind, so the dialog's view fields are usable only between the two calls.
 */
package mf.tingshu.xs.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class PlayChapterListDialog_ViewBinding implements Unbinder {
  private PlayChapterListDialog target;

  @UiThread
  public PlayChapterListDialog_ViewBinding(PlayChapterListDialog target) {
    // The decor view of the dialog's window is the lookup root, so getWindow must be non-null
    // here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayChapterListDialog_ViewBinding(PlayChapterListDialog target, View source) {
    this.target = target;

    // mView is fetched as a plain View with no type check. The other lookups also check the view's
    // class and fail on a mismatch.
    target.mView = Utils.findRequiredView(source, R.id.play_list_view, "field 'mView'");
    target.mOrderBtn = Utils.findRequiredViewAsType(source, R.id.list_order_btn, "field 'mOrderBtn'", LinearLayout.class);
    target.mOrderBtnTv = Utils.findRequiredViewAsType(source, R.id.list_order_btn_tv, "field 'mOrderBtnTv'", TextView.class);
    target.mOrderBtnIv = Utils.findRequiredViewAsType(source, R.id.list_order_btn_iv, "field 'mOrderBtnIv'", ImageView.class);
    target.mChapterRv = Utils.findRequiredViewAsType(source, R.id.list_scroll_rv, "field 'mChapterRv'", RecyclerView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.play_list_close, "field 'mBackBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayChapterListDialog target = this.target;
    // Calling unbind twice throws, since the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mOrderBtn = null;
    target.mOrderBtnTv = null;
    target.mOrderBtnIv = null;
    target.mChapterRv = null;
    target.mBackBtn = null;
  }
}
