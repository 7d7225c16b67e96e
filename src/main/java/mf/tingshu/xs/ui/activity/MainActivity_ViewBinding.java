/*
 * Finds the home screen's pager, tab group, four tab buttons and two player buttons, and stores
 * them in MainActivity's fields. Each of the six clickable views gets its own MainOnClickListener.
 * The binding also keeps its own reference to each clickable view, so unbind can detach those
 * listeners after the activity's fields are nulled. Every lookup is required, so a missing id or a
 * wrong type throws during construction.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These are kept apart from the target's fields because unbind nulls those first, yet the
   * listeners still need detaching afterwards.
   */
  private View hotRbView;
  private View classifyRbView;
  private View bookingRbView;
  private View mineRbView;
  private View roundImageClickView;
  private View startImageClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mVp = Utils.findRequiredViewAsType(source, R.id.main_tb_vp, "field 'mVp'", ViewPager.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.main_tab_rg, "field 'mRg'", RadioGroup.class);
    // For clickable views, findRequiredView plus castView keeps the raw View for the listener; the
    // message names both the field and the onClick method for error reports.
    View hotRb = Utils.findRequiredView(source, R.id.main_rb_hot, "field 'mHotRb' and method 'onClick'");
    target.mHotRb = Utils.castView(hotRb, R.id.main_rb_hot, "field 'mHotRb'", RadioButton.class);
    hotRbView = hotRb;
    // Each view gets its own listener instance, built with this binding and the target.
    hotRb.setOnClickListener(new MainOnClickListener(this, target));
    View classifyRb =
        Utils.findRequiredView(source, R.id.main_rb_classify, "field 'mClassifyRb' and method 'onClick'");
    target.mClassifyRb = Utils.castView(classifyRb, R.id.main_rb_classify, "field 'mClassifyRb'",
        RadioButton.class);
    classifyRbView = classifyRb;
    classifyRb.setOnClickListener(new MainOnClickListener(this, target));
    View bookingRb = Utils.findRequiredView(source, R.id.main_rb_booking, "field 'mBookingRb' and method 'onClick'");
    target.mBookingRb = Utils.castView(bookingRb, R.id.main_rb_booking, "field 'mBookingRb'",
        RadioButton.class);
    bookingRbView = bookingRb;
    bookingRb.setOnClickListener(new MainOnClickListener(this, target));
    View mineRb = Utils.findRequiredView(source, R.id.main_tab_mine, "field 'mMineRb' and method 'onClick'");
    target.mMineRb = Utils.castView(mineRb, R.id.main_tab_mine, "field 'mMineRb'", RadioButton.class);
    mineRbView = mineRb;
    mineRb.setOnClickListener(new MainOnClickListener(this, target));
    View roundImage = Utils.findRequiredView(source, R.id.iv_round, "field 'mRoundImageView' and method 'onClick'");
    target.mRoundImageView = Utils.castView(roundImage, R.id.iv_round, "field 'mRoundImageView'",
        ImageView.class);
    roundImageClickView = roundImage;
    roundImage.setOnClickListener(new MainOnClickListener(this, target));
    View startImage = Utils.findRequiredView(source, R.id.iv_start, "field 'mStartImageView' and method 'onClick'");
    target.mStartImageView = Utils.castView(startImage, R.id.iv_start, "field 'mStartImageView'",
        ImageView.class);
    startImageClickView = startImage;
    startImage.setOnClickListener(new MainOnClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the lines below can still null
    // the activity's views.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mRg = null;
    target.mHotRb = null;
    target.mClassifyRb = null;
    target.mBookingRb = null;
    target.mMineRb = null;
    target.mRoundImageView = null;
    target.mStartImageView = null;

    // Detaching each listener means the views no longer reference listener objects built with this
    // binding and the activity; each view field is then nulled.
    hotRbView.setOnClickListener(null);
    hotRbView = null;
    classifyRbView.setOnClickListener(null);
    classifyRbView = null;
    bookingRbView.setOnClickListener(null);
    bookingRbView = null;
    mineRbView.setOnClickListener(null);
    mineRbView = null;
    roundImageClickView.setOnClickListener(null);
    roundImageClickView = null;
    startImageClickView.setOnClickListener(null);
    startImageClickView = null;
  }
}
