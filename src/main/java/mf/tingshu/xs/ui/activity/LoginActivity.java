/*
 * Hosts the login screen. It lays out under a transparent status bar, prepares the social-auth API
 * and a captcha helper, and routes each button to a listener object built with this activity.
 * Login parameters arrive as ParamsHolder events on the RxBus and go, on the main thread, to the
 * presenter's login call; a successful login just closes the screen. The captcha helper is created
 * in initWidget, so startVerify may run only after that hook.
 */
package mf.tingshu.xs.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.ParamsHolder;
import mf.tingshu.xs.event.RxBus;
import mf.tingshu.xs.book.LoginPresenter;
import mf.tingshu.xs.presenter.contract.ConfigContract;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseMVPActivity;
import mf.tingshu.xs.utils.StatusBarUtils;

public class LoginActivity extends BaseMVPActivity implements ConfigContract.ConfigView {
  @BindView(R.id.login_system_bar) RelativeLayout mSystemBar;
  @BindView(R.id.login_back_btn) ImageView mBackBtn;
  @BindView(R.id.login_phone_number_et) EditText mPhoneNumEt;
  @BindView(R.id.login_code_et) EditText mCodeEt;
  @BindView(R.id.login_getcode_btn) RelativeLayout mGetCodeBtn;
  @BindView(R.id.get_code_tv) TextView mGetCodeTv;
  @BindView(R.id.login_phone_quick) RelativeLayout mPhoneLoginBtn;
  @BindView(R.id.login_qq_btn) LinearLayout mLoginQQBtn;
  @BindView(R.id.login_wechat_btn) LinearLayout mLoginWeChatBtn;

  /**
   * These package-private fields and the SDK handles below can be reached by the listener and
   * handler objects that are built with this activity.
   */
  int loginType;
  String phoneNumber;
  UMShareAPI umShareApi;
  GT3GeetestUtilsBind geetestUtils;
  private LoginReceiver loginReceiver;

  /**
   * FLAG_ACTIVITY_NEW_TASK lets any Context, including one that is not an activity, start this
   * screen.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Receives broadcasts with the authlogin action and unregisters itself on the first one, so it
   * handles at most one delivery per registration.
   */
  class LoginReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      context.unregisterReceiver(this);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_login;
  }

  /**
   * createPresenter goes through this factory; subscribeEvents casts mPresenter to
   * ConfigPresenter, which holds only while this returns one.
   */
  protected ConfigContract.ConfigPresenter createLoginPresenter() {
    return new LoginPresenter();
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    StatusBarUtils.setTransparent(this);
    // The top bar is made as tall as the status bar, so content starts below it once that bar is
    // transparent.
    mSystemBar.getLayoutParams().height = getStatusBarHeight();

    umShareApi = UMShareAPI.get(this);

    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    umShareApi.setShareConfig(config);
  }

  @Override protected void initWidget() {
    super.initWidget();
    loginReceiver = new LoginReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("authlogin");
    registerReceiver(loginReceiver, filter);
    geetestUtils = new GT3GeetestUtilsBind(this);
    // 关闭调试模式
    geetestUtils.setDebug(false);
    // Overall captcha timeout of 15000 ms, separate from the 10000 ms web view load timeout set
    // next.
    geetestUtils.setTimeout(15000);
    // 设置webview加载超时时间
    geetestUtils.setWebviewTimeout(10000);
  }

  @Override protected void bindListeners() {
    super.bindListeners();
    mBackBtn.setOnClickListener(new LoginCloseListener(this));
    mGetCodeBtn.setOnClickListener(new LoginSendCodeListener(this));
    mPhoneLoginBtn.setOnClickListener(new LoginSubmitListener(this));
    mLoginQQBtn.setOnClickListener(new QqLoginListener(this));
    mLoginWeChatBtn.setOnClickListener(new WeixinLoginListener(this));
  }

  @Override protected void subscribeEvents() {
    super.subscribeEvents();
    // Each ParamsHolder posted to the bus triggers one login request, whatever thread posted it;
    // the subscription joins the base class's disposables.
    addDisposable(RxBus.getInstance().toObservable(ParamsHolder.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(params -> {
          ((ConfigContract.ConfigPresenter) mPresenter).login(params.getParams());
        }));
  }

  @Override protected BaseContract.PresenterBase createPresenter() {
    return createLoginPresenter();
  }

  @Override public void dismissLoading() {
  }

  @Override public void onLoginSuccess() {
    finish();
  }

  /**
   * Every result is forwarded to the share API, which needs it to finish third-party
   * authorization.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  UMAuthListener authListener = new ShareAuthListener(this);

  @Override protected void onDestroy() {
    super.onDestroy();
    UMShareAPI.get(this).release();
  }

  /**
   * Starts the captcha with the register and SMS endpoints below; the outcome goes to a
   * GeetestBindListener built with this activity.
   */
  final void startVerify() {
    geetestUtils.getGeetest(LoginActivity.this, captchaRegisterUrl, sendSmsUrl, null,
        new GeetestBindListener(this));
  }

  private final String captchaRegisterUrl = "http://api.zhuishushenqi.com/captcha/register";//验证码注册
  private final String sendSmsUrl = "http://api.zhuishushenqi.com/v2/sms/sendSms";
  Handler handler = new LoginHandler(this);
}
