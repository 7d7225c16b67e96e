/*
 * Connects BookDetailActivity's view fields to the layout. The constructor finds each id in a
 * source view and stores it in the matching field, and unbind sets all those fields back to null.
 * The one-argument constructor uses the activity window's decor view as the source.
 * Utils.findRequiredViewAsType fails with an exception when a view is absent or is not of the
 * requested type, and the quoted field name is used in that message.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.widget.HeaderViewPager;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.AudioColumnView;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.bar.NavitationLayout;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a second unbind is detected.
   */
  private BookDetailActivity target;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Searches the whole window, so every id below must be present somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    this.target = target;

    // The ids and field types here must match the @BindView fields in BookDetailActivity. A layout
    // without one of these ids stops binding at that line.
    target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.detail_system_bar, "field 'mSystemBar'", RelativeLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.detail_title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_back_btn, "field 'mBackBtn'", RelativeLayout.class);
    target.mBackBtnIv = Utils.findRequiredViewAsType(source, R.id.bookdetail_back_iv, "field 'mBackBtnIv'", ImageView.class);
    target.mPlayerBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_player_btn, "field 'mPlayerBtn'", RelativeLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.bookdetail_player, "field 'mPlayerView'", AudioColumnView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.bookdetail_fefresh, "field 'mRefresh'", MyRefreshLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.detail_scroll_layout, "field 'mScrollLayout'", HeaderViewPager.class);
    target.mHeadLayoutBg = Utils.findRequiredViewAsType(source, R.id.detail_head_layout_bg, "field 'mHeadLayoutBg'", ImageView.class);
    target.mBookCover = Utils.findRequiredViewAsType(source, R.id.bookdetail_cover, "field 'mBookCover'", ImageView.class);
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.bookdetail_name, "field 'mBookName'", TextView.class);
    target.mBookAuthor = Utils.findRequiredViewAsType(source, R.id.bookdetail_author, "field 'mBookAuthor'", TextView.class);
    target.mBookAnchor = Utils.findRequiredViewAsType(source, R.id.bookdetail_anchor, "field 'mBookAnchor'", TextView.class);
    target.mPlayNum = Utils.findRequiredViewAsType(source, R.id.bookdetail_play_num, "field 'mPlayNum'", TextView.class);
    target.mBookSort = Utils.findRequiredViewAsType(source, R.id.bookdetail_sort_tv, "field 'mBookSort'", TextView.class);
    target.mBookingBtn = Utils.findRequiredViewAsType(source, R.id.bookdetail_booking_btn, "field 'mBookingBtn'", RelativeLayout.class);
    target.mBookingTv = Utils.findRequiredViewAsType(source, R.id.bookdetail_booking_tv, "field 'mBookingTv'", TextView.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.detail_nav_bar, "field 'mNavBar'", NavitationLayout.class);
    target.mDetailVp = Utils.findRequiredViewAsType(source, R.id.bookdetail_vp, "field 'mDetailVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field drops the activity's view references, so the activity must not use
    // them afterwards.
    target.mSystemBar = null;
    target.mTitleBar = null;
    target.mBackBtn = null;
    target.mBackBtnIv = null;
    target.mPlayerBtn = null;
    target.mPlayerView = null;
    target.mRefresh = null;
    target.mScrollLayout = null;
    target.mHeadLayoutBg = null;
    target.mBookCover = null;
    target.mBookName = null;
    target.mBookAuthor = null;
    target.mBookAnchor = null;
    target.mPlayNum = null;
    target.mBookSort = null;
    target.mBookingBtn = null;
    target.mBookingTv = null;
    target.mNavBar = null;
    target.mDetailVp = null;
  }
}
