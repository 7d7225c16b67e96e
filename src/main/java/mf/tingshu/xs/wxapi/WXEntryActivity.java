package mf.tingshu.xs.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享的回调activity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
