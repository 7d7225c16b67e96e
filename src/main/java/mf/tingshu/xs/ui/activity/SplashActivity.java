/*
 * A full-screen launch screen that decides on each launch whether to show a splash ad or to wait a
 * fixed delay before handing off through SplashHandler. initData fetches online parameters.
 * initView configures the ad library from them, starts a background thread and asks for runtime
 * permissions on Android 6.0 and later, then runs startSplashAd once permissions are settled. The
 * ad callbacks and the delays post message 1 or 2 to the handler, whose handling decides where to
 * go next. A separate guide flow, when enabled, can open MainActivity directly.
 */
package mf.tingshu.xs.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseActivity;
import mf.tingshu.xs.utils.OnlineParameterManager;
import mf.tingshu.xs.utils.SpUtil;

import dornebex.example.mylibrary.RegulateActivity;
import dornebex.example.mylibrary.RegulateLauncher;
import dornebex.example.mylibrary.config.DataCallback;

import zsjh.advertising.system.b.AdEventListener;
import zsjh.advertising.system.b.InitConfiguration;
import zsjh.advertising.system.spread.SpreadAdManager;

public class SplashActivity extends BaseActivity implements AdEventListener {

    @BindView(R.id.splash_container)
    RelativeLayout spreadView;
    @BindView(R.id.skip_view)
    RelativeLayout skipView;

    private OnlineParameterManager adConfig;
    private SpUtil permissionPrefs;

    /**
     * Messages posted here drive the next step; onDestroy clears them so none fires after the
     * activity is gone.
     */
    private Handler handler = new SplashHandler(this);
    boolean jumped = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adConfig = OnlineParameterManager.getInstance();
        // initView reads the ad ids, the ad type and the feature flags from adConfig after this
        // call.
        adConfig.fetchParams();
        permissionPrefs = SpUtil.getInstance();
    }

    @Override
    protected void initView() {
        super.initView();

        //APP如果切换到后台，就直接结束，不需要启动开屏广告
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning right after finish() keeps a relaunch from the background from starting
            // the ad setup, the thread or the permission request.
            finish();
            return;
        }
        skipView.setVisibility(View.GONE);
        InitConfiguration.getInstance(this)
                .setAppKey("mf.tingshu.xs")
                .setTimeout(R.mipmap.ic_launcher)
                .setGdtAppId(adConfig.getGdtAppId())
                .setGdtPosId(adConfig.getGdtNativeAdId())
                .setAdType(adConfig.getAdType());

        new Thread(new SplashMultiDexRunnable(this)).start();
        // Below Android 6.0, permissions are granted at install time, so the ad flow starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 动态确认app需要的权限
            checkPermissions();
        } else {
            startSplashAd();
        }
        // 检测调控
        checkRegulate();

    }

    private void checkRegulate() {
        // Does nothing unless the online parameters enable the guide.
        if (!adConfig.isGuideEnabled()) {
            return;
        }
        RegulateLauncher launcher = new RegulateLauncher();
        launcher.start(this,"小米");
        RegulateActivity.setCallback(new DataCallback() {
            @Override
            public void onConfirm() {
                // Confirming in the guide goes straight to MainActivity, and finishing leads to
                // onDestroy, which drops any pending handler messages.
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onBackground() {
                // Hides the guide at once when the app goes to the background.
                RegulateActivity.getInstance().hideRegulateImmediately();
            }

            @Override
            public void onForeground() {
            }

        });
    }

    /**
     * 开始开屏广告
     */
    private void startSplashAd() {
        // The first launch never shows an ad: it records the launch time, clears the first-launch
        // flag and posts message 2 after 2.8 s. Later launches show the spread ad when it is
        // enabled, and otherwise post message 1 after the same delay.
        if (permissionPrefs.getBoolean("isLaunchFrist", true)) {
            permissionPrefs.putLong("instantTime", System.currentTimeMillis());
            permissionPrefs.putBoolean("isLaunchFrist", false);
            InitConfiguration.getInstance(this).build();
            skipView.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(2, 2800);
        } else if(adConfig.isSplashAdEnabled()){
            // Loads the ad into spreadView, passing skipView along; the ad callbacks below then
            // post message 1.
            SpreadAdManager.getInstance(this)
                    .init(this, spreadView, skipView)
                    .load();
        } else {
            InitConfiguration.getInstance(this).build();
            skipView.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(1, 2800);
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        List<String> permissionList = new ArrayList<>();
        // Only permissions not yet granted are requested; with both already granted, the ad flow
        // starts without a dialog.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionList.size() == 0) {
            startSplashAd();
        } else {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            // 1024 is the request code, and the result handler does not check it.
            requestPermissions(permissions, 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the ad flow whatever the user answered, so a denial does not stop the launch.
        startSplashAd();
    }

    public void jumpTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAdExposed() {
    }

    @Override
    public void onAdClosed() {
        // Closing the ad moves on at once, without the 2.8 s wait.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onAdSkipped() {
    }

    @Override
    public void onError(String err) {
        // A failed ad falls back to the same 2.8 s delay and message 1 used when ads are disabled.
        handler.sendEmptyMessageDelayed(1, 2800);
    }
}
