/*
 * Binds the views of the PlayDetailActivity layout to that activity's fields, and clears them
 * again later. The constructor looks up each of 22 view ids under a root view, casts each view to
 * its field's widget type and stores it straight into the target's field. unbind nulls those same
 * 22 fields. The binding holds its target only from construction until the first unbind, so unbind
 * should run exactly once, after the activity has stopped using its views.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class PlayDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the two-argument constructor and reset to null by unbind; a null value here means the
     * bindings are already cleared.
     */
    private PlayDetailActivity target;

    @UiThread
    public PlayDetailActivity_ViewBinding(PlayDetailActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be inflated
        // into its window, or the required lookups below will not find their ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayDetailActivity_ViewBinding(PlayDetailActivity target, View source) {
        // Each findRequiredViewAsType call throws an IllegalStateException naming the quoted field
        // when its id is missing under source or the view has another class, so one absent or
        // mistyped view stops the whole binding.
        this.target = target;

        target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.play_system_bar, "field 'mSystemBar'", RelativeLayout.class);
        target.mCoverBg = Utils.findRequiredViewAsType(source, R.id.play_cover_bg, "field 'mCoverBg'", ImageView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.play_colse_btn, "field 'mBackBtn'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.play_title_tv, "field 'mTitleTv'", TextView.class);
        target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.play_menu_btn, "field 'mMenuBtn'", ImageView.class);
        target.mPlayVp = Utils.findRequiredViewAsType(source, R.id.play_vp, "field 'mPlayVp'", ViewPager.class);
        target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.play_collect_btn, "field 'mCollectBtn'", LinearLayout.class);
        target.mCollectIv = Utils.findRequiredViewAsType(source, R.id.play_collect_iv, "field 'mCollectIv'", ImageView.class);
        target.mTimingBtn = Utils.findRequiredViewAsType(source, R.id.play_timing_btn, "field 'mTimingBtn'", LinearLayout.class);
        target.mListBtn = Utils.findRequiredViewAsType(source, R.id.play_list_btn, "field 'mListBtn'", LinearLayout.class);
        target.mSpeedBtn = Utils.findRequiredViewAsType(source, R.id.play_speed_btn, "field 'mSpeedBtn'", LinearLayout.class);
        target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.play_speed_tv, "field 'mSpeedTv'", TextView.class);
        target.mFallbackBtn = Utils.findRequiredViewAsType(source, R.id.iv_fall_back_btn, "field 'mFallbackBtn'", ImageView.class);
        target.mLeftPlayBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_play_btn, "field 'mLeftPlayBtn'", RelativeLayout.class);
        target.mLeftPlay = Utils.findRequiredViewAsType(source, R.id.iv_left_play, "field 'mLeftPlay'", ImageView.class);
        target.mImageStartPlay = Utils.findRequiredViewAsType(source, R.id.iv_start_play, "field 'mImageStartPlay'", ImageView.class);
        target.mRightPlayBtn = Utils.findRequiredViewAsType(source, R.id.iv_right_play_btn, "field 'mRightPlayBtn'", RelativeLayout.class);
        target.mRightPlay = Utils.findRequiredViewAsType(source, R.id.iv_right_play, "field 'mRightPlay'", ImageView.class);
        target.mForwardBtn = Utils.findRequiredViewAsType(source, R.id.iv_forward_btn, "field 'mForwardBtn'", ImageView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mCurrentTime'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayDetailActivity target = this.target;
        // A second call finds target already null and throws, so the fields are cleared by exactly
        // one call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references to its views lets those views be garbage collected
        // even while the activity object itself is still reachable.
        target.mSystemBar = null;
        target.mCoverBg = null;
        target.mBackBtn = null;
        target.mTitleTv = null;
        target.mMenuBtn = null;
        target.mPlayVp = null;
        target.mCollectBtn = null;
        target.mCollectIv = null;
        target.mTimingBtn = null;
        target.mListBtn = null;
        target.mSpeedBtn = null;
        target.mSpeedTv = null;
        target.mFallbackBtn = null;
        target.mLeftPlayBtn = null;
        target.mLeftPlay = null;
        target.mImageStartPlay = null;
        target.mRightPlayBtn = null;
        target.mRightPlay = null;
        target.mForwardBtn = null;
        target.mSeekBar = null;
        target.mCurrentTime = null;
        target.mDuration = null;
    }
}
