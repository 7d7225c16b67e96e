/*
 * Attaches MineFragment's eight @BindView fields to their views by id and detaches them on unbind.
 * The constructor resolves all views up front; unbind clears the target reference, then nulls each
 * field, and a second unbind throws because target is already null.
 */
package mf.tingshu.xs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Every lookup is required: a missing id or a view of another class makes it throw, with the
     * quoted field name in the message.
     */
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.mUserLogin = Utils.findRequiredViewAsType(source, R.id.user_login_ll, "field 'mUserLogin'", LinearLayout.class);
        target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'mUserHeadIv'", ImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
        target.mUserAutographTv = Utils.findRequiredViewAsType(source, R.id.user_autograph_tv, "field 'mUserAutographTv'", TextView.class);
        target.mRecomToFriend = Utils.findRequiredViewAsType(source, R.id.user_recom_to_friend, "field 'mRecomToFriend'", RelativeLayout.class);
        target.mFeedback = Utils.findRequiredViewAsType(source, R.id.user_feedback, "field 'mFeedback'", RelativeLayout.class);
        target.mSetting = Utils.findRequiredViewAsType(source, R.id.user_setting, "field 'mSetting'", RelativeLayout.class);
        target.mExitLogin = Utils.findRequiredViewAsType(source, R.id.user_exit_login, "field 'mExitLogin'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local before clearing this.target lets the fields below still be
        // reached and nulled.
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUserLogin = null;
        target.mUserHeadIv = null;
        target.mUserNameTv = null;
        target.mUserAutographTv = null;
        target.mRecomToFriend = null;
        target.mFeedback = null;
        target.mSetting = null;
        target.mExitLogin = null;
    }
}
