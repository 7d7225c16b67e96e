/*
 * A settings screen with a Wi-Fi download switch and a cache-clearing row that shows the current
 * cache size. The switch starts from AppSettings and writes every change back through its
 * listener; tapping the row around it just flips the switch. Clearing the cache recomputes the
 * size label and records an analytics event.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import mf.tingshu.xs.R;
import mf.tingshu.xs.model.store.AppSettings;
import mf.tingshu.xs.ui.base.BaseActivity;
import mf.tingshu.xs.utils.CacheUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.setting_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.setting_wifi_download)
    RelativeLayout mWifiDownload;
    @BindView(R.id.setting_wifi_download_switch)
    Switch mWifiDownloadSwitch;
    @BindView(R.id.setting_clean_cache)
    RelativeLayout mCleanCache;
    @BindView(R.id.setting_cache_size)
    TextView mCacheSizeTv;

    /**
     * Shared AppSettings instance, set in initData and read by initView and the switch listener.
     */
    AppSettings settings;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        settings = AppSettings.getInstance();

        // This sets mCacheSizeTv, so the views must be bound before initData runs.
        updateCacheSize();
    }

    @Override
    protected void initView() {
        super.initView();
        if (settings.isWifiDownload()) {
            mWifiDownloadSwitch.setChecked(true);
        } else {
            mWifiDownloadSwitch.setChecked(false);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mWifiDownload.setOnClickListener(this);
        mCleanCache.setOnClickListener(this);
        mBackBtn.setOnClickListener(view -> finish());
        // The only place the setting is written, whether the user clicks the switch or its row.
        mWifiDownloadSwitch.setOnCheckedChangeListener((compoundButton, b) -> settings.setWifiDownload(b));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_wifi_download:
                // Flipping the switch goes through the change listener, which saves the new value.
                if (mWifiDownloadSwitch.isChecked()) {
                    mWifiDownloadSwitch.setChecked(false);
                } else {
                    mWifiDownloadSwitch.setChecked(true);
                }
                break;
            case R.id.setting_clean_cache:
                // The size is read again after clearing, so the label shows what remains.
                CacheUtils.clearCache(getApplicationContext());
                updateCacheSize();
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "清除缓存");
                // Logs the event with type set to the cache-clearing label.
                MobclickAgent.onEvent(getBaseContext(), "Mind", map);
                break;
            default:
                break;
        }
    }

    public void updateCacheSize() {
        try {
            // Any exception while measuring shows a fixed failure text instead of a size.
            mCacheSizeTv.setText(CacheUtils.getCacheSize(getApplicationContext()));
        } catch (Exception e) {
            mCacheSizeTv.setText("获取失败");
            e.printStackTrace();
        }

    }

}
