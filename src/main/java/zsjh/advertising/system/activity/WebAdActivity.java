/*
 * Ad page that shows one URL in a WebView under a bar with a back label. Callers launch it through
 * one of four static start methods, which pass the URL in the "AdURL" extra and may also set the
 * static listener and adData that the back handlers and AdDownloadListener read later. onCreate
 * builds the layout in code and loads the URL, and onStart attaches the download listener. Leaving
 * through the back label or the back key reports onAdClosed.
 */
package zsjh.advertising.system.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zsjh.advertising.system.b.AdEventListener;
import zsjh.advertising.system.model.AdInfo;

public class WebAdActivity extends Activity {

    /**
     * Static, so it outlives any one activity instance; each start method that takes a listener
     * replaces it, and the others leave the previous one in place.
     */
    static AdEventListener listener;
    /**
     * Read by AdDownloadListener when a download begins, not in onCreate; start and
     * startWithListener leave any value from an earlier launch in place.
     */
    static AdInfo adData;
    private final String TAG = "WebAdActivity";
    private AlertDialog alertDialog;
    private WebView webView;
    private String adUrl;

    /**
     * 启动广告界面
     *
     * @param context 上下文环境
     * @param url     广告 url
     * @param adData  广告数据
     */
    public static void startWithListenerAndData(Context context, AdEventListener adListener,
                                                String url, AdInfo adData) {
        listener = adListener;
        Intent intent = new Intent(context, WebAdActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as an application
        // context, start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AdURL", url);
        context.startActivity(intent);
        WebAdActivity.adData = adData;
    }

    /**
     * 启动广告界面
     *
     * @param context 上下文环境
     * @param url     广告 url
     */
    public static void startWithListener(Context context, AdEventListener adListener, String url) {
        listener = adListener;
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AdURL", url);
        context.startActivity(intent);
    }

    /**
     * 启动广告界面
     *
     * @param context 上下文环境
     * @param url     广告 url
     * @param adData  广告数据
     */
    public static void startWithData(Context context, String url,
                                     AdInfo adData) {
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AdURL", url);
        context.startActivity(intent);
        WebAdActivity.adData = adData;
    }

    /**
     * 启动广告界面
     *
     * @param context 上下文环境
     * @param url     广告 url
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AdURL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URL comes only from the intent extra; a launch without "AdURL" leaves it null, and
        // null is what loadUrl then receives.
        adUrl = getIntent().getStringExtra("AdURL");

        LinearLayout page = new LinearLayout(this);

        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.parseColor("#FFFFFF"));

        LinearLayout layoutBar = new LinearLayout(this);
        layoutBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The bar is 48dp tall; the back label is 60dp wide and fills the bar's height.
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(this, 48));
        page.addView(layoutBar, barParams);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                dpToPx(this, 60),
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutBar.addView(textView, textParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText("返回");
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#323232"));
        textView.setOnClickListener(new BackClickListener(this));

        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // setMixedContentMode exists from API 21 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        page.addView(webView, webViewParams);
        webView.loadUrl(adUrl);
        webView.setWebViewClient(new AdWebViewClient(this));
        setContentView(page);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so each return to the page installs a fresh AdDownloadListener in
        // place of the previous one.
        webView.setDownloadListener(new AdDownloadListener(this));
    }

    /**
     * 根据手机的分辨率从 dp(像素) 的单位转成为 px
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 15dp gives
        // 22.5 + 0.5 = 23.0, so 23 px; at density 2.0, 48dp gives 96 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the page and reports onAdClosed itself, then still passes the
        // event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (null != listener) {
                listener.onAdClosed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
