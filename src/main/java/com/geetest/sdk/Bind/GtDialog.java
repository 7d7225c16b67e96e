package com.geetest.sdk.Bind;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.sdk.CheckRequest;
import com.geetest.sdk.DensityUtils;
import com.geetest.sdk.DebugChecker;
import com.geetest.sdk.GT3GtWebView;
import com.geetest.sdk.GTCallBack;
import com.geetest.sdk.Gt3GeetestTestMsg;
import com.geetest.sdk.GeetestLog;
import com.geetest.sdk.GifSource;
import com.geetest.sdk.R;
import com.geetest.sdk.ScreenUtils;
import com.geetest.sdk.TimeoutConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GtDialog extends Dialog {
    private String product = "embed";
    private String gt;
    private String challenge;
    private String language = "";  // 作为lang参数传给验证页面
    private Boolean debug = false;  // 是否开启debug模式
    private String apiServer;
    private String staticServers;
    GT3GtWebView webView;
    int dialogWidth;
    private int dialogHeight;
    private String type;
    private String typeValue;
    GTCallBack callBack;
    private View successView;
    private RelativeLayout successLayout;
    Dialog self = this;
    private View waitView;
    private RelativeLayout waitLayout;
    private GT3GifView loadingGif;
    /**
     * 判断dialog是否正在显示
     */
    public Boolean showing = false;
    boolean callbackDone = false; // 是否已回调
    boolean gtReady = false; // gtReady是否已回调
    boolean resultPending = true; // webView的结果回调只处理一次
    Context context;
    int heightRatio;
    private String query;
    GtListener listener;
    RelativeLayout overtimeLayout;
    View overtimeView;
    TextView codeText;
    TextView messageText;

    /**
     * 回调函数，用于监听结果
     */
    public interface GtListener {
        void onOpen();
        void onCancel();
        void onSuccess();
        void onTimeout();
        void onClose();
        void onResult(String code, Boolean status);
        void onVerify(boolean status, String resultStr);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 重新适配浏览器的宽高
     */
    public void resizeWebView() {
        if (context != null && isShowing()) {
            if (context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                layoutParams.width = dialogWidth;
                if (heightRatio != 0) {
                    layoutParams.height = (int) ((heightRatio / 100f) * dialogWidth);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                webView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                layoutParams.height = dialogWidth;
                layoutParams.width = heightRatio != 0 ? (int) (dialogWidth / (heightRatio / 100f)) : ViewGroup.LayoutParams.WRAP_CONTENT;
                webView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 构造函数
     *
     * @param context context
     */
    public GtDialog(Context context) {
        super(context);
        this.context = context;
        GeetestLog.debug("Timessss","");
    }

    /**
     * 拼接查询参数，创建webView加载验证页面并注入JS接口
     *
     * @param timeout timeout
     * @param key     key
     * @param isBlock isBlock
     */
    private void loadChallenge(TimeoutConfig timeout, String key, boolean isBlock) {
        GeetestLog.debug("Geetest","");
        GeetestLog.info("Geetest", timeout.toString());
        callbackDone = false;
        resultPending = true;
        query = "?gt=" + gt + "&challenge=" + challenge + "&lang=" + language + "&title=&" + type + "=" + typeValue + "&type=" + type + "&api_server=" + apiServer +
                "&static_servers=" + staticServers + "&width=100%" + "&timeout=" + timeout.getTimeout() + "&debug=" + isBlock;
        dialogWidth = computeDialogWidth();
        dialogHeight = computeDialogHeight();
        String url = "https://static.geetest.com/static/appweb/app3-index.html" + query;
        GeetestLog.info("GtDialog", "url: " + url);
        if (context != null) {
            try {
                webView = new GT3GtWebView(context);
                webView.init();
                ViewGroup.LayoutParams layoutParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                webView.setLayoutParams(layoutParams);
                webView.loadUrl(url);
                webView.buildLayer();
                webView.addJavascriptInterface(new JsBridge(), "JSInterface");
                webView.setTimeout(timeout.getWebViewTimeout());
                webView.setGtWebViewListener(new GT3GtWebView.WebViewListener() {
                    @Override
                    public void onOpen() {
                        if (listener != null) {
                            listener.onOpen();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void onResult(String result, Boolean status) {
                        if (!gtReady) {
                            if (resultPending) {
                                callbackDone = true;
                                resultPending = false;
                                try {
                                    if (context != null) {
                                        showOvertime(context.getString(Gt3GeetestTestMsg.getOvertime()), result);
                                    } else {
                                        showOvertime("", result);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (listener != null) {
                                    listener.onResult(result, status);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                if (listener != null) {
                    GeetestLog.debug("Geetest",e.toString()+"");
                    StackTraceElement[] ste=e.getStackTrace();
                    for(StackTraceElement index:ste)
                    {
                        GeetestLog.debug("Geetest",index.toString());
                    }
                    try {
                        if (context != null) {
                            showOvertime(context.getString(Gt3GeetestTestMsg.getOvertime()), "");
                        } else {
                            showOvertime("", "");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    listener.onResult("204_3", false);
                }
            }
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    private float getDensity() {
        DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
        return dm.density;
    }

    private int computeDialogWidth() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        float scale = getDensity();
        GeetestLog.info("GtDialog", "scale: " + scale);
        int width = ((screenWidth < screenHeight ? (screenWidth * 3) / 4 : screenHeight) * 4) / 5;
        GeetestLog.info("GtDialog", "widthPX: " + width);
        GeetestLog.info("GtDialog", (210 * scale) + "");
        GeetestLog.info("GtDialog", "widthDP: " + DensityUtils.pxToDp(context, width));
        // 按屏幕密度把宽度限制在对应的dp区间内
        if (scale < 1.5) {
            if ((int) ((width / scale) + 0.5f) < 210) {
                width = (int) (209.5f * scale);
            }
            if ((int) ((width / scale) + 0.5f) > 275) {
                width = (int) (274.5f * scale);
            }
        } else if (scale < 2.0) {
            if ((int) ((width / scale) + 0.5f) < 230) {
                width = (int) (229.5f * scale);
            }
            if ((int) ((width / scale) + 0.5f) > 280) {
                width = (int) (279.5f * scale);
            }
        } else if (scale < 3.0) {
            if ((int) ((width / scale) + 0.5f) < 250) {
                width = (int) (249.5f * scale);
            }
            if ((int) ((width / scale) + 0.5f) > 340) {
                width = (int) (339.5f * scale);
            }
        } else {
            if ((int) ((width / scale) + 0.5f) < 270) {
                width = (int) (269.5f * scale);
            }
            if ((int) ((width / scale) + 0.5f) > 348) {
                width = (int) (347.5f * scale);
            }
        }
        GeetestLog.info("GtDialog", "width: " + DensityUtils.pxToDp(context, ScreenUtils.getScreenHeight(context)));
        return width;
    }

    private int computeDialogHeight() {
        ScreenUtils.getScreenWidth(getContext());
        ScreenUtils.getScreenHeight(getContext());
        return (int) (getContext().getResources().getDisplayMetrics().density * 500.0f);
    }

    /**
     * 关联回调
     *
     * @param listener listener
     */
    public void setGtListener(GtListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 这里是设置dialog的显示界面

        setContentView(R.layout.gt3_wait_progressdialog);
        waitLayout = findViewById(R.id.gt3_wait_ll);
        loadingGif = findViewById(R.id.gt3_wait_iv);
        loadingGif.start();
        loadingGif.setGifResource(new GifSource().getResource());

        TextView title1 = findViewById(R.id.gt3_wait_tv2);
        TextView title2 = findViewById(R.id.gt3_wait_tvvv);

        if ("".equals(language)) {
            title1.setText("Intelligent Verification");
            title2.setText("Geetest provides technical support");
        }

        waitView = findViewById(R.id.gt3_wait_view1);
        DebugChecker debugChecker = new DebugChecker();
        if (debugChecker.isDebugMode()) {

            waitLayout.setVisibility(View.VISIBLE);
            waitView.setVisibility(View.VISIBLE);
        } else {

            waitLayout.setVisibility(View.INVISIBLE);
            waitView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置回调
     *
     * @param callBack callBack
     */
    public void setCallBack(GTCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 成功之后显示成功页面
     */
    public void showSuccessLayout() {
        // 这里是设置dialog的显示界面
        setContentView(R.layout.gt3_success_progressdialog);

        successView = findViewById(R.id.gt3_success_view2);
        successLayout = findViewById(R.id.gt3_success_lll);
        if ("".equals(language)) {
            TextView title1 = findViewById(R.id.gt3_success_tv1);
            TextView title2 = findViewById(R.id.gt3_success_tvvv);
            title1.setText("Success");
            title2.setText("Geetest provides technical support");
        }
        DebugChecker debugChecker = new DebugChecker();
        if (debugChecker.isDebugMode()) {

            successLayout.setVisibility(View.VISIBLE);
            successView.setVisibility(View.VISIBLE);
        } else {

            successLayout.setVisibility(View.INVISIBLE);
            successView.setVisibility(View.INVISIBLE);
        }
        GT3View gifView = findViewById(R.id.gt3_success_iv);
        gifView.start();
        gifView.setGtListener(new GT3View.Listener() {
            @Override
            public void onSuccess() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (self != null && self.isShowing()) {
                            dismiss();
                            if (callBack != null) {
                                callBack.onCallBack();
                            }
                        }
                    }
                }, 10);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * 设置验证参数并初始化webview
     *
     * @param request  request
     * @param timeout  timeout
     * @param key      key
     * @param isBlock  isBlock
     */
    public void applyConfig(CheckRequest request, TimeoutConfig timeout, String key, boolean isBlock) {
        gt = request.getGt();
        challenge = request.getChallenge();
        if ("".equals(request.getApiServer()) || request.getApiServer().length() == 0) {
            apiServer = "api.geetest.com";
        } else {
            apiServer = request.getApiServer();
        }
        staticServers = request.getStaticServers().replace("[", "").replace("]", "");
        type = request.getType();
        typeValue = request.getTypeValue();
        heightRatio = request.getHeightRatio();
        debug = isBlock;
        loadChallenge(timeout, key, isBlock);
    }

    /**
     * 释放context、webView
     */
    public void release() {
        context = null;
        if (webView != null) {
            webView.destroy();
            webView = null;//release调用后，webView只能被GC，此处置toNull
        }
    }

    @Override
    public void show() {
        if (!callbackDone) {
            showing = true;
            super.show();
        }
    }

    @Override
    public void dismiss() {
        showing = false;
        callbackDone = false;
        gtReady = false;
        if (webView != null) {
            webView.removeJavascriptInterface("JSInterface");
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (context != null && !((Activity) context).isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void hide() {
        showing = false;
        callbackDone = false;
        gtReady = false;
        super.hide();
    }

    /**
     * webview抖动
     */
    public void shakeWebView() {
        float shakeRange = 2.0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(webView, "translationX", 0.0f, shakeRange, shakeRange * 2, shakeRange, 0.0f,
                -shakeRange, shakeRange * -2, -shakeRange, 0.0f, shakeRange, shakeRange * 2, shakeRange, 0.0f, -shakeRange,
                shakeRange * -2, -shakeRange, 0.0f);
        animator.setDuration(500L);
        animator.start();
    }

    /**
     * 异常显示异常页面
     *
     * @param error error
     * @param code  code
     */
    public void showOvertime(final String error, final String code) {
        if (context != null && !((Activity) context).isFinishing()) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setContentView(R.layout.gt3_overtime_progressdialog);

                        overtimeView = findViewById(R.id.gt3_ot_view3);
                        overtimeLayout = findViewById(R.id.gt3_ot_llll);

                        codeText = findViewById(R.id.tv_test_geetest_cord);
                        messageText = findViewById(R.id.gt3_ot_tv1);

                        if (codeText != null) {
                            codeText.setText(code.replaceAll("", ""));
                        }
                        if (messageText != null) {
                            messageText.setText(error + "");
                        }

                        DebugChecker debugChecker = new DebugChecker();
                        if (debugChecker.isDebugMode()) {

                            overtimeLayout.setVisibility(View.VISIBLE);
                            overtimeView.setVisibility(View.VISIBLE);
                        } else {

                            overtimeLayout.setVisibility(View.INVISIBLE);
                            overtimeView.setVisibility(View.INVISIBLE);
                        }
                    } catch(Exception e){
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (context != null && !((Activity) context).isFinishing()) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (self != null && self.isShowing()) {
                                            dismiss();
                                        }
                                        if ("21".equals(code) && listener != null) {
                                            listener.onTimeout();
                                        }
                                    }
                                });
                            }
                        }
                    }).start();

                }
            });
        }
    }

    class JsBridge {
        @JavascriptInterface
        public void gtCallBack(String code, final String result, String message) {
            GeetestLog.debug("gtCallBack", "gtCallBack-->code: " + code + ", result: " + result + ", message: " + message);
            try {
                final int parseInt = Integer.parseInt(code);
                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                if (parseInt == 1) {
                                    listener.onVerify(true, result);
                                } else {
                                    listener.onVerify(false, result);
                                }
                            }
                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gtClose() {
            GeetestLog.debug("gtClose", "gtClose");
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (self != null && self.isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
            if (listener != null) {
                listener.onClose();
            }
        }

        @JavascriptInterface
        public void gtReady() {
            GeetestLog.debug("gtReady", "gtReady: true");

            if (!callbackDone) { // 使已回调失败的时候，gtReady不再回调
                gtReady = true;   // gtReady 已回调

                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GeetestLog.debug("gtReady", "gtReady: run, webView: " + webView);
                            if (webView == null) {
                                webView = new GT3GtWebView(context);
                                ViewGroup.LayoutParams layoutParams =
                                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                webView.setLayoutParams(layoutParams);
                            }
                            setContentView(webView);
                            if (context.getResources().getConfiguration().orientation
                                    == Configuration.ORIENTATION_PORTRAIT) {
                                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                layoutParams.width = dialogWidth;
                                if (heightRatio != 0) {
                                    layoutParams.height = (int) ((heightRatio / 100f) * dialogWidth);
                                } else {
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                                webView.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                layoutParams.height = dialogWidth;
                                layoutParams.width = heightRatio != 0 ? (int) (dialogWidth / (heightRatio / 100f)) : ViewGroup.LayoutParams.WRAP_CONTENT;
                                webView.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
                if (listener != null) {
                    listener.onResult("", true);
                }
            }
        }

        @JavascriptInterface
        public void gt3Error(String error) {
            GeetestLog.debug("gt3Error", error);
            JSONObject obj = null;
            try {
                obj = new JSONObject(error);
                showOvertime(obj.getString("user_error"), obj.getString("error_code").replaceAll("", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (listener != null && obj != null) {
                try {
                    listener.onResult(obj.getString("error_code").replaceAll("", ""), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
