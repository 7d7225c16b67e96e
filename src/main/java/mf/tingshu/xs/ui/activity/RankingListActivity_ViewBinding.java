/*
 * Connects RankingListActivity's view fields to the views in its layout, and later disconnects
 * them. Building a binding fills eight fields from one root view, looking each one up by id and
 * type. unbind() reverses this by clearing the same fields. A binding serves one target and can be
 * unbound only once.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;
import mf.tingshu.xs.widget.AudioColumnView;
import mf.tingshu.xs.widget.NoScrollViewPager;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field, such as mBackBtn here.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.ranking_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.ranking_title_tv, "field 'mTitleTv'", TextView.class);
    target.mPlayerBtn = Utils.findRequiredViewAsType(source, R.id.ranking_player_btn, "field 'mPlayerBtn'", RelativeLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.ranking_player, "field 'mPlayerView'", AudioColumnView.class);
    target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.ranking_ad, "field 'mBannerAd'", RelativeLayout.class);
    target.mRgLayout = Utils.findRequiredViewAsType(source, R.id.ranking_vp_ll, "field 'mRgLayout'", LinearLayout.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.ranking_rg, "field 'mRg'", RadioGroup.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.ranking_vp, "field 'mVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // The target is taken and cleared before the fields are nulled, so a second unbind() throws
    // here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mPlayerBtn = null;
    target.mPlayerView = null;
    target.mBannerAd = null;
    target.mRgLayout = null;
    target.mRg = null;
    target.mVp = null;
  }
}
