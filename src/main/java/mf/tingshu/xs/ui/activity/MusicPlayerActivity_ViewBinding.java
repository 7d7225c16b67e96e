/*
 * Binds the player screen's views to fields of a MusicPlayerActivity and clears them again. The
 * constructor searches a root view for each view id and assigns what it finds to the matching
 * field of the target. unbind then sets every one of those fields to null and forgets the target.
 * Both steps touch views, so they run on the UI thread, and unbind may run only once per binding.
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

public class MusicPlayerActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It stays set until unbind, and null here marks the
     * binding as already cleared.
     */
    private MusicPlayerActivity target;

    @UiThread
    public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target, View source) {
        this.target = target;

        // Each lookup is a required one. If the id is missing from the layout, or the view is not
        // of the given class, ButterKnife throws, and the quoted field description appears in the
        // message. The assignments do not depend on one another.
        target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.play_system_bar, "field 'mSystemBar'", RelativeLayout.class);
        target.mPlayerBg = Utils.findRequiredViewAsType(source, R.id.play_cover_bg, "field 'mPlayerBg'", ImageView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.play_colse_btn, "field 'mBackBtn'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.play_title_tv, "field 'mTitleTv'", TextView.class);
        target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.play_menu_btn, "field 'mMenuBtn'", ImageView.class);
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.player_text_ad, "field 'mAdLayout'", RelativeLayout.class);
        target.mAdTitle = Utils.findRequiredViewAsType(source, R.id.player_text_ad_tv, "field 'mAdTitle'", TextView.class);
        target.mPlayerVp = Utils.findRequiredViewAsType(source, R.id.play_vp, "field 'mPlayerVp'", ViewPager.class);
        target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.play_collect_btn, "field 'mCollectBtn'", LinearLayout.class);
        target.mCollectIv = Utils.findRequiredViewAsType(source, R.id.play_collect_iv, "field 'mCollectIv'", ImageView.class);
        target.mTimingBtn = Utils.findRequiredViewAsType(source, R.id.play_timing_btn, "field 'mTimingBtn'", LinearLayout.class);
        target.mListBtn = Utils.findRequiredViewAsType(source, R.id.play_list_btn, "field 'mListBtn'", LinearLayout.class);
        target.mSpeedBtn = Utils.findRequiredViewAsType(source, R.id.play_speed_btn, "field 'mSpeedBtn'", LinearLayout.class);
        target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.play_speed_tv, "field 'mSpeedTv'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mCurrentTime'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDuration'", TextView.class);
        target.mFallbackBtn = Utils.findRequiredViewAsType(source, R.id.iv_fall_back_btn, "field 'mFallbackBtn'", ImageView.class);
        target.mLeftPlayBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_play_btn, "field 'mLeftPlayBtn'", RelativeLayout.class);
        target.mLeftPlay = Utils.findRequiredViewAsType(source, R.id.iv_left_play, "field 'mLeftPlay'", ImageView.class);
        target.mImageStartPlay = Utils.findRequiredViewAsType(source, R.id.iv_start_play, "field 'mImageStartPlay'", ImageView.class);
        target.mRightPlayBtn = Utils.findRequiredViewAsType(source, R.id.iv_right_play_btn, "field 'mRightPlayBtn'", RelativeLayout.class);
        target.mRightPlay = Utils.findRequiredViewAsType(source, R.id.iv_right_play, "field 'mRightPlay'", ImageView.class);
        target.mForwardBtn = Utils.findRequiredViewAsType(source, R.id.iv_forward_btn, "field 'mForwardBtn'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared before the views are nulled, so
        // a second call sees null and throws instead of clearing twice.
        MusicPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the view tree be collected after teardown. Any
        // activity code that touches these fields afterwards gets null.
        target.mSystemBar = null;
        target.mPlayerBg = null;
        target.mBackBtn = null;
        target.mTitleTv = null;
        target.mMenuBtn = null;
        target.mAdLayout = null;
        target.mAdTitle = null;
        target.mPlayerVp = null;
        target.mCollectBtn = null;
        target.mCollectIv = null;
        target.mTimingBtn = null;
        target.mListBtn = null;
        target.mSpeedBtn = null;
        target.mSpeedTv = null;
        target.mSeekBar = null;
        target.mCurrentTime = null;
        target.mDuration = null;
        target.mFallbackBtn = null;
        target.mLeftPlayBtn = null;
        target.mLeftPlay = null;
        target.mImageStartPlay = null;
        target.mRightPlayBtn = null;
        target.mRightPlay = null;
        target.mForwardBtn = null;
    }
}
