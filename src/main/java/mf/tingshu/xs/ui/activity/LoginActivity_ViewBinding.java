/*
 * Looks up the nine login-screen views by id and stores each in the matching LoginActivity field,
 * then nulls them all on unbind. Every lookup is required, so a layout that lacks one of these ids
 * or uses a different view type makes construction throw. No listeners are attached here;
 * LoginActivity wires its own clicks in bindListeners.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The whole window is the search root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The string argument only names the field in the error raised if the view is missing or of
    // the wrong type.
    target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.login_system_bar, "field 'mSystemBar'", RelativeLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.login_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mPhoneNumEt = Utils.findRequiredViewAsType(source, R.id.login_phone_number_et, "field 'mPhoneNumEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'mCodeEt'", EditText.class);
    target.mGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.login_getcode_btn, "field 'mGetCodeBtn'",
        RelativeLayout.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
    target.mPhoneLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_phone_quick, "field 'mPhoneLoginBtn'", RelativeLayout.class);
    target.mLoginQQBtn = Utils.findRequiredViewAsType(source, R.id.login_qq_btn, "field 'mLoginQQBtn'", LinearLayout.class);
    target.mLoginWeChatBtn = Utils.findRequiredViewAsType(source, R.id.login_wechat_btn, "field 'mLoginWeChatBtn'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The first call clears target, so a repeat throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSystemBar = null;
    target.mBackBtn = null;
    target.mPhoneNumEt = null;
    target.mCodeEt = null;
    target.mGetCodeBtn = null;
    target.mGetCodeTv = null;
    target.mPhoneLoginBtn = null;
    target.mLoginQQBtn = null;
    target.mLoginWeChatBtn = null;
  }
}
