/*
 * Drives the user page: it shows the stored user's name or a login prompt, and routes taps on its
 * rows to the login, feedback and settings screens or to logging out. Views arrive through the
 * @BindView fields, initData fetches the UserPrefs singleton that every later method reads, and
 * refreshUserInfo redraws the login state on each resume and right after logout. Feedback, login
 * and settings taps each log a Umeng "Mind" event whose type attribute names the row.
 */
package mf.tingshu.xs.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import mf.tingshu.xs.R;
import mf.tingshu.xs.model.store.AppSettings;
import mf.tingshu.xs.model.store.UserPrefs;
import mf.tingshu.xs.ui.activity.FeedbackActivity;
import mf.tingshu.xs.ui.activity.LoginActivity;
import mf.tingshu.xs.ui.activity.SettingActivity;
import mf.tingshu.xs.ui.base.BaseFragment;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.user_login_ll)
    LinearLayout mUserLogin;
    @BindView(R.id.user_head_iv)
    ImageView mUserHeadIv;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.user_autograph_tv)
    TextView mUserAutographTv;
    @BindView(R.id.user_recom_to_friend)
    RelativeLayout mRecomToFriend;
    @BindView(R.id.user_feedback)
    RelativeLayout mFeedback;
    @BindView(R.id.user_setting)
    RelativeLayout mSetting;
    @BindView(R.id.user_exit_login)
    RelativeLayout mExitLogin;

    // 配置管理类
    private UserPrefs userManager;
    private AppSettings configManager;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Runs inside initData, so it relies on the bound views already being present.
        mRecomToFriend.setVisibility(View.GONE);

        // Must be set before onResume, since refreshUserInfo reads userManager.
        userManager = UserPrefs.getInstance();
        configManager = AppSettings.getInstance();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mUserLogin.setOnClickListener(this);
        mFeedback.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mExitLogin.setOnClickListener(this);
        // 分享给好友
        mRecomToFriend.setOnClickListener(new RecommendClickListener(this));
    }

    /**
     * One handler serves four rows, told apart by view id; any other id falls to default and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_exit_login:
                // 清空用户数据
                userManager.clearUser();
                // The page is already showing, so it is redrawn now instead of waiting for the
                // next onResume.
                refreshUserInfo();
                break;
            // 问题反馈
            case R.id.user_feedback:
                FeedbackActivity.start(getActivity(),true);
                Map<String, String> map1 = new HashMap<>();
                map1.put("type", "帮助与反馈");
                MobclickAgent.onEvent(getContext(), "Mind", map1);
                break;

            // 点击登陆
            case R.id.user_login_ll:
                // When the user is already logged in the tap does nothing: no screen opens and no
                // event is logged.
                if(!userManager.isLogin()){
                    LoginActivity.start(getContext());
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "点击登录");
                    MobclickAgent.onEvent(getContext(), "Mind", map);
                }
                break;

            // 进入设置界面
            case R.id.user_setting:
                SettingActivity.start(getActivity());
                Map<String, String> map2 = new HashMap<>();
                map2.put("type", "设置");
                MobclickAgent.onEvent(getContext(), "Mind", map2);
                break;
            default:
                break;

        }
    }


    /**
     * 刷新用户信息
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen shows the current login state
        // without extra callbacks.
        refreshUserInfo();
    }

    /**
     * 刷新用户的状态
     */
    public void refreshUserInfo(){
        // Logged in: show the stored name, hide mUserAutographTv and offer logout. Logged out:
        // show the login prompt text, show mUserAutographTv and hide logout.
        if(userManager.isLogin()){
            mUserNameTv.setText(userManager.getUserName());
            mUserAutographTv.setVisibility(View.GONE);
            mExitLogin.setVisibility(View.VISIBLE);
        }else{
            mUserNameTv.setText("点击登录");
            mUserAutographTv.setVisibility(View.VISIBLE);
            mExitLogin.setVisibility(View.GONE);
        }
    }

}
