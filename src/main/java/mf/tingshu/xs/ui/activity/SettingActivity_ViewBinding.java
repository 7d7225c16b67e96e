/*
 * Looks up SettingActivity's five views by id and type, assigns them to its fields and clears them
 * on unbind. Each binding serves one activity and is unbound once.
 */
package mf.tingshu.xs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mf.tingshu.xs.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root the decor view is searched, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.setting_back_btn, "field 'mBackBtn'", ImageView.class);
    // The row and its switch are bound separately because each gets its own listener.
    target.mWifiDownload = Utils.findRequiredViewAsType(source, R.id.setting_wifi_download, "field 'mWifiDownload'", RelativeLayout.class);
    target.mWifiDownloadSwitch = Utils.findRequiredViewAsType(source, R.id.setting_wifi_download_switch, "field 'mWifiDownloadSwitch'", Switch.class);
    target.mCleanCache = Utils.findRequiredViewAsType(source, R.id.setting_clean_cache, "field 'mCleanCache'", RelativeLayout.class);
    target.mCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.setting_cache_size, "field 'mCacheSizeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mWifiDownload = null;
    target.mWifiDownloadSwitch = null;
    target.mCleanCache = null;
    target.mCacheSizeTv = null;
  }
}
