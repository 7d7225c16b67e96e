// Stand-in for the UMeng share SDK (com.umeng.socialize.weixin), not served by any registry: the activity WeChat answers a sign-in to.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Empty, unlike UMeng's, which handles WeChat's answer.
 */
public class WXCallbackActivity extends Activity {
}
