/*
 * Drives one captcha run as a chain of asynchronous requests, where each small callback class
 * hands its response to the matching handle method, which starts the next request: api1 or a
 * caller-supplied result, then gettype, get, ajax and finally api2. getGeetest resets the run and
 * opens the dialog; handleAjaxResult then passes at once, stops on "forbidden", or loads the slide
 * challenge into the dialog, where CaptchaListener takes over. The running flag, statusTracker and
 * geetest are shared by every handler, so a null reply or a stopped run ends the chain with one of
 * the codes 205 to 209 shown through showErrorOnUi. buildStatistics turns statusTracker into the
 * per-step report given to the listener.
 */
package com.geetest.sdk.Bind;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.geetest.sdk.ActivityTracker;
import com.geetest.sdk.CheckRequest;
import com.geetest.sdk.DebugChecker;
import com.geetest.sdk.GTCallBack;
import com.geetest.sdk.GeetestHttp;
import com.geetest.sdk.GeetestLog;
import com.geetest.sdk.GeetestParams;
import com.geetest.sdk.GeetestSession;
import com.geetest.sdk.GeetestUtils;
import com.geetest.sdk.Gt3GeetestTestMsg;
import com.geetest.sdk.StatusTracker;
import com.geetest.sdk.TimeoutConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3BindController {

    private String clientUuid;
    private String clientId;
    private String gt;
    private String challenge;
    private String result;
    private String slide;
    private String staticServers;
    private String apiServer;
    private String language;
    private GeetestParams geetestParams;
    private String validate;
    private TimeoutConfig timeoutConfig;

    private boolean customApi = false; // 判断用户是否自定义api1
    JSONObject customResult; //用户自定义API1传入参数

    /**
     * Holds each step's outcome as "1" or "0"; it is rebuilt by every getGeetest call, so the
     * handlers and buildStatistics rely on getGeetest having run first.
     */
    StatusTracker statusTracker;
    GT3Geetest geetest;
    Context activity;
    GT3GeetestBindListener bindListener;
    GtDialog dialog;
    /**
     * Cleared by stop(), by every failing step and by GeetestListener.onError. Each handle method
     * checks it, so a reply that arrives afterwards takes the error branch instead of advancing
     * the chain.
     */
    boolean running = true;
    /**
     * Filled by handleGetTypeResult from data.aspect_radio and read with the ajax result type as
     * key to size the dialog; nothing removes entries, so keys from earlier runs stay.
     */
    private Map<String, Integer> aspectRatios = new HashMap<>();
    private boolean canceled = false;
    /**
     * Used for requests and preferences because activity is set only by getGeetest and is cleared
     * by release.
     */
    private Context appContext;

    /**
     * Starts activity tracking and BindManager, which getGeetest reads for the client id and uuid.
     */
    public GT3BindController(Context context) {
        appContext = context.getApplicationContext();
        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        ActivityTracker.getInstance().start();
        BindManager.getInstance(context.getApplicationContext()).start();
        /*监测uuid*/
        SharedPreferences pref = context.getSharedPreferences("mydata",
                Context.MODE_PRIVATE);
        // "unknown" is the default for a missing key, so a random UUID is written only the first
        // time and kept for later instances.
        boolean noUuid = "unknown".equals(pref.getString("uuid", "unknown"));
        if (noUuid) {//存储uuid
            pref.edit()
                    .putString("uuid", UUID.randomUUID().toString()).apply();
        }

        timeoutConfig = new TimeoutConfig();
    }

    /**
     * 启用自定义api
     */
    public void enableCustomApi() {
        this.customApi = true;
    }

    /**
     * 设置api1自定义结果
     *
     * @param object
     */
    public void setCustomResult(JSONObject object) {
        customResult = object;
    }

    /**
     * 停止业务流程
     */
    public void stop() {
        running = false;
        GeetestSession.cancel();
    }

    /**
     * 获取弹框实体
     *
     * @return
     */
    public GtDialog getDialog() {
        return dialog;
    }

    /**
     * 设置点击外边是否可以取消
     *
     * @param canceledOnTouchOutside
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /**
     * 返回api1返回值用来进行二次验证
     *
     * @param object 一次验证返回值
     */
    public void applyCustomApi1(JSONObject object) {
        GeetestLog.i("Geetest", "客户采用自定义api1");
        enableCustomApi();
        setCustomResult(object);
    }

    /**
     * @param context
     * @param api1    api1地址
     * @param api2    api2地址
     * @param lang    语言，为null时使用系统语言
     */
    public void getGeetest(Context context, String api1, String api2, String lang, GT3GeetestBindListener listener) {
        GeetestLog.i("Geetest", "-----------------------------------------------------------------------");
        GeetestLog.i("Geetest", "getGeetest被调用");
        // The listener and context are replaced on every call, so only the most recent caller
        // receives events.
        bindListener = listener;
        activity = context;
        clientId = ActivityTracker.getInstance().getClientId();
        clientUuid = BindManager.getInstance(activity.getApplicationContext()).getClientUuid();
        // Cancels any session of an earlier run before new state is installed; running is set back
        // to true only after geetest is rebuilt.
        stop();
        // clientId and clientUuid are read just above, before this stops the trackers that supply
        // them.
        unregisterCallbacks();
        String langCode = lang;
        // A null lang falls back to the default locale's language, or to "zh" if that is null.
        if (langCode == null) {
            langCode = Locale.getDefault().getLanguage() == null ? "zh" : Locale
                    .getDefault().getLanguage();
        }
        language = langCode;
        geetest = new GT3Geetest(api1, api2, langCode);
        running = true;
        geetestParams = new GeetestParams();
        geetestParams.setApi1(api1);
        geetestParams.setApi2(api2);
        geetestParams.setLang(langCode);
        statusTracker = new StatusTracker();
        // The context must be an Activity because it is cast; for a finishing activity no dialog
        // is set up, yet the requests still start.
        if (!((Activity) activity).isFinishing()) {
            // In custom mode the dialog left from an earlier call or from showDialogWithLanguage
            // is used; one is created here only when there is none.
            if (!customApi || dialog == null) {//非自定义//先进行加载
                dismissDialog();
                dialog = new GtDialog(activity);
                dialog.setLanguage(langCode);
                //设置显示的原点
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setAttributes(lp);
                dialog.show();
            }
            GeetestLog.i("Geetest", "正在智能检测...弹框弹出");
            dialog.setOnCancelListener(new CancelListener(this));
            dialog.setOnKeyListener(new KeyListener(this));
            dialog.setGtListener(new CaptchaListener(this, context));
        }
        // This 5000 ms value goes to geetest only; the dialog uses timeoutConfig instead.
        geetest.setTimeout(5000);
        geetest.setGeetestListener(new GeetestListener(this));
        // In custom mode no api1 request is made: customResult goes through check2Server and its
        // return is handled at once on the caller's thread.
        if (customApi) {// 不请求第一次验证,用自定义的API
            JSONObject object = geetest.check2Server(customResult);
            handleApi1Result(object);
        } else {// gt_api1自定义参数
            String data = "";
            if (bindListener != null) {
                data = GeetestUtils.buildParams(bindListener.gt3CaptchaApi1());
                GeetestLog.d("Geetest", "api1用户添加参数，参数：" + data);
            }
            // Parameters from gt3CaptchaApi1 are appended to the api1 URL; an empty string leaves
            // the URL as it was.
            GeetestHttp.requestApi1(context, api1 + (TextUtils.isEmpty(data) ? "" : data), geetest, new ApiOneCallback(this));
        }
    }

    /**
     * Every api1 reply, null included, goes to gt3FirstResult first; without a listener the whole
     * step does nothing.
     */
    void handleApi1Result(JSONObject object) {
        if (bindListener != null) {
            bindListener.gt3FirstResult(object);
            if (object != null && running) {
                GeetestLog.d("Geetest", "api1请求成功,返回值:" + object);
                statusTracker.setApi1Status("1");
                statusTracker.setGt(geetest.getGt());
                statusTracker.setChallenge(geetest.getChallenge());
                statusTracker.setSuccess(geetest.getSuccess() + "");
                gt = geetest.getGt();
                challenge = geetest.getChallenge();
                // A true success continues to gettype using this gt and language; a false success
                // skips the server captcha and builds the result here.
                if (geetest.getSuccess()) {
                    GeetestHttp.requestGetType(appContext, "https://api.geetest.com/gettype.php?gt="
                            + geetest.getGeetestbean().getGt() + "&client_type=android&lang=" + language, geetest, new GetTypeCallback(this));
                } else {
                    //!--表示failback-->调用failback逻辑
                    JSONObject json_map = new JSONObject();
                    // The local validate is the MD5 of the challenge; an empty challenge gives "".
                    String validate = md5(challenge);
                    try {
                        json_map.put("geetest_challenge", challenge);
                        json_map.put("geetest_validate", validate);
                        json_map.put("geetest_seccode", validate + "|jordan");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    if (bindListener.gt3SetIsCustom()) {
                        GeetestLog.i("Geetest", "用户使用自定义api2(宕机情况)");
                        // In custom mode the app sends the JSON itself; otherwise api2 is called
                        // with type "downTime" and its reply goes to handleApi2Result.
                        bindListener.gt3GetDialogResult(true, "" + json_map);
                    } else {
                        bindListener.gt3GetDialogResult("" + json_map);
                        Map toSend = null;
                        if (bindListener != null) {
                            toSend = bindListener.gt3SecondResult();
                        }
                        // 调用DownTime
                        GeetestHttp.requestApi2(appContext, null,
                                "downTime", toSend, geetest,
                                new ApiTwoCallback(this));
                    }
                    // "DownTime" is left out of the "error" field, and success "false" keeps the
                    // report at gt, challenge, success and a1.
                    bindListener.gt3GeetestStatisticsJson(buildStatistics("DownTime"));
                }
            } else {
                // A null reply or a stopped run ends the chain with code 205.
                running = false;
                statusTracker.setApi1Status("0");
                new Gt3GeetestTestMsg();
                showErrorOnUi("网络超时", Gt3GeetestTestMsg.getOvertime(), "205");
                GeetestLog.i("Geetest", "api1接口返回值为null，错误码为：205");
            }
        }
    }

    final void handleGetTypeResult(JSONObject object) {
        if (object != null && running) {
            GeetestLog.d("Geetest", "gettype请求成功,返回值:" + object);
            statusTracker.setTypeStatus("1");
            try {
                // A missing data or aspect_radio key throws JSONException, which is only printed;
                // the run still moves on to get with whatever ratios are already stored.
                JSONObject data = object.getJSONObject("data");
                JSONObject status = data.getJSONObject("aspect_radio");
                if (status != null) {
                    Iterator<String> iterator = status.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Each value is cast to Integer, so the JSON values have to be integers.
                        Integer value = (Integer) status.get(key);
                        //把key对应的value放到集合里
                        aspectRatios.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //输入所有参数，到达下一步
            GeetestHttp.requestGet(appContext, null, geetest,
                    new GetCallback(
                            this));

        } else {
            running = false;
            statusTracker.setTypeStatus("0");
            showErrorOnUi("网络超时", Gt3GeetestTestMsg.getOvertime(), "206");
            GeetestLog.i("Geetest", "gettype接口返回值为null，错误码为：206");
        }
    }

    /**
     * Keeps the api and static servers for openGtTest, then requests ajax with the client uuid,
     * client id and the listener's gt3UserInfo parameters.
     */
    final void handleGetResult(JSONObject object) {
        if (object != null && running) {
            GeetestLog.d("Geetest", "get请求成功,返回值:" + object);
            statusTracker.setGetStatus("1");
            boolean showLogo = geetest.getlogo();
            DebugChecker checker = new DebugChecker();
            checker.setLogo(showLogo);
            apiServer = geetest.getApi_server();
            staticServers = geetest.getStatic_servers();
            Map toSend = null;
            if (bindListener != null) {
                toSend = bindListener.gt3UserInfo();
            }
            GeetestHttp.requestAjax(appContext, clientUuid, clientId,
                    geetest, toSend, new AjaxCallback(this));
        } else {
            running = false;
            statusTracker.setGetStatus("0");
            showErrorOnUi("网络超时", Gt3GeetestTestMsg.getOvertime(), "207");
            GeetestLog.i("Geetest", "get接口返回值为null，错误码为：207");
        }
    }

    /**
     * The ajax result picks one of three paths; a result matching none of them does nothing and
     * leaves running true.
     */
    final void handleAjaxResult(JSONObject object) {
        if (object != null && running) {
            GeetestLog.d("Geetest", "ajax请求成功,返回值:" + object);
            result = geetest.getResult();
            slide = geetest.getSlide();
            statusTracker.setAjaxStatus("1");
            statusTracker.setResult(result);
            if (result.equals("success")) {
                // "success" passes without a dialog: the server validate is wrapped like the local
                // one, and api2 is called with type "one" unless the app handles api2 itself.
                validate = geetest.getValidate();
                JSONObject json_tmp = new JSONObject();
                try {
                    json_tmp.put("geetest_challenge", challenge);
                    json_tmp.put("geetest_validate", validate);
                    json_tmp.put("geetest_seccode", validate + "|jordan");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (bindListener != null) {
                    if (bindListener.gt3SetIsCustom()) {
                        GeetestLog.i("Geetest", "用户使用自定义api2(一键通过)");
                        bindListener.gt3GetDialogResult(true, "" + json_tmp);
                    } else {
                        bindListener.gt3GetDialogResult("" + json_tmp);
                        Map tmp = null;
                        if (bindListener != null) {
                            tmp = bindListener.gt3SecondResult();
                        }
                        GeetestHttp.requestApi2(appContext, null, "one", tmp, geetest, new ApiTwoCallback(this));
                    }
                    bindListener.gt3GeetestStatisticsJson(buildStatistics(""));
                }
            } else if (result.equals("forbidden")) {
                running = false;
                statusTracker.setAjaxStatus("0");
                new Gt3GeetestTestMsg();
                showErrorOnUi("网络超时", Gt3GeetestTestMsg.getOvertime(), "200");

                GeetestLog.i("Geetest", "ajax接口被forbidden，错误码为：200");
            } else if (slide.contains(result)) {
                if (aspectRatios != null && aspectRatios.size() > 0) {
                    try {
                        // A type missing from the map unboxes null and throws, and the catch then
                        // tears everything down through release(); an empty map opens with ratio
                        // 0.
                        int ratio = aspectRatios.get(result);
                        openGtTest(ratio);
                    } catch (Exception e) {
                        release();
                    }

                } else {
                    try {
                        openGtTest(0);
                    } catch (Exception e) {
                        release();
                    }
                }
            }
        } else {
            statusTracker.setAjaxStatus("0");
            running = false;
            new Gt3GeetestTestMsg();
            showErrorOnUi("网络超时", Gt3GeetestTestMsg.getOvertime(), "208");
            GeetestLog.i("Geetest", "ajax接口返回值为null，错误码为：208");
        }
    }

    /**
     * Shared by the "one", "downTime" and "app" api2 paths; a null body or a stopped run is shown
     * as 209 and is also passed to gt3DialogOnError.
     */
    void handleApi2Result(String data) {
        if (data != null && running) {
            if (bindListener != null) {
                bindListener.gt3DialogSuccessResult(data);
                GeetestLog.d("Geetest", "api2请求成功(一键通过),返回值:" + data);
            }
        } else {
            running = false;
            new Gt3GeetestTestMsg();
            showErrorOnUi("网络超时", Gt3GeetestTestMsg.getOvertime(), "209");
            if (bindListener != null) {
                bindListener.gt3DialogOnError("209");
            }
            GeetestLog.i("Geetest", "api2接口返回值为null(一键通过)，错误码为：209");
        }
    }

    /**
     * Only resizes the web view; the dialog stays open.
     */
    public void cancelDialog() {
        if (dialog != null) {
            dialog.resizeWebView();
        }
    }

    /**
     * 开启验证
     *
     * @param ratio
     */
    private void openGtTest(int ratio) {
        GeetestLog.i("Geetest", "openGtTest调用");
        // Has no effect after the run has stopped or when no dialog exists.
        if (running && dialog != null) {
            CheckRequest request = new CheckRequest(gt,
                    challenge,
                    apiServer, result,
                    staticServers,
                    slide,
                    ratio
            );
            // The canceled flag set through setCanceled is handed to the dialog with the challenge
            // data.
            dialog.applyConfig(request, timeoutConfig == null ? new TimeoutConfig() : timeoutConfig, geetest.getCookieManager(), isCanceled());
        }
    }

    /**
     * 关闭弹框
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void refreshDialog() {
        if (dialog != null) {
            dialog.showSuccessLayout();
        }
    }

    public void showValidateError() {
        if (dialog != null) {
            dialog.showOvertime("验证有误", "");
        }
    }

    /**
     * Returns the lowercase hex MD5 of the string's default-charset bytes, and "" for null or
     * empty input.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String md5 = "";
        try {
            MessageDigest md5digest = MessageDigest.getInstance("MD5");
            byte[] bytes = md5digest.digest(string.getBytes());
            for (byte t : bytes) {
                // Masking makes every byte 0 to 255 and short values get a leading zero: byte -1
                // gives "ff", byte 10 gives "a" and then "0a", so the result has 32 characters.
                String temp = Integer.toHexString(t & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                md5 += temp;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * 生成各步骤状态的统计数据
     *
     * @param errorMsg 错误码，为空或"DownTime"时不写入
     * @return 统计数据
     */
    public JSONObject buildStatistics(String errorMsg) {
        // Changes statusTracker as well as reading it, so later reports keep these corrections.
        JSONObject jsonObject = new JSONObject();
        try {
            // If ajax succeeded while type and get still read "0", both are set to "1" so the
            // nested report can reach "a".
            if ("1".equals(statusTracker.getAjaxStatus()) && "0".equals(statusTracker.getTypeStatus())
                    && "0".equals(statusTracker.getGetStatus())) {
                statusTracker.setGetStatus("1");
                statusTracker.setTypeStatus("1");
            }
            // A "success" result counts as ready, so a one-click pass without a dialog still
            // reports "re".
            if ("success".equals(statusTracker.getResult())) {
                statusTracker.setReadyStatus("1");
            }

            // gt注册
            if (!"0".equals(statusTracker.getApi1Status())) {
                jsonObject.put("gt", statusTracker.getGt());
                jsonObject.put("challenge", statusTracker.getChallenge());
                jsonObject.put("success", statusTracker.getSuccess());
            }
            // 第一次连接
            jsonObject.put("a1", statusTracker.getApi1Status());
            // Each key is added only when the step before it is not "0", and nothing past a1 when
            // success is "false". Example: a1 "1", success "true", t "1", g "1", a "0" gives gt,
            // challenge, success, a1, t, g and a, but no r or re.
            if (!"0".equals(statusTracker.getApi1Status()) && !"false".equals(statusTracker.getSuccess())) {
                jsonObject.put("t", statusTracker.getTypeStatus());
                // get    上一步正确才走下一步
                if (!"0".equals(statusTracker.getTypeStatus())) {
                    jsonObject.put("g", statusTracker.getGetStatus());
                    // ajax    上一步正确才走下一步
                    if (!"0".equals(statusTracker.getGetStatus())) {
                        jsonObject.put("a", statusTracker.getAjaxStatus());
                        // 拉起验证
                        if (!"0".equals(statusTracker.getAjaxStatus())) {
                            jsonObject.put("r", statusTracker.getReadyStatus());
                            // 验证结束
                            if (!"0".equals(statusTracker.getReadyStatus())) {
                                jsonObject.put("re",
                                        statusTracker.getResult());
                            }
                        }
                    }
                }
            }

            if (!"".equals(errorMsg) && !"DownTime".equals(errorMsg)) {
                jsonObject.put("error", errorMsg);
            }

            // 更新sdk本地json
            GeetestUtils.saveStatistics(
                    appContext, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * @param sdkErrorText   无法取得资源文字时显示的文字
     * @param sdkErrorCode   错误提示的字符串资源
     * @param errorCode      错误码
     */
    public void showErrorOnUi(final String sdkErrorText, final Integer sdkErrorCode, final String errorCode) {
        // After release activity is null, so errors are then neither shown nor reported through
        // this path.
        if (activity != null) {
            if (!((Activity) activity).isFinishing()) {
                ((Activity) activity).runOnUiThread(new ErrorRunnable(this, sdkErrorCode, errorCode, sdkErrorText));
            }
        }

    }

    /**
     * Undoes the registration made in the constructor; both getGeetest and release call it.
     */
    public void unregisterCallbacks() {
        ((Application) appContext.getApplicationContext()).unregisterActivityLifecycleCallbacks(ActivityTracker
                .getInstance());
        ActivityTracker.getInstance().stop();
        BindManager.getInstance(appContext.getApplicationContext())
                .stop();
    }

    /**
     * 都是传递过去的
     *
     * @return
     */
    public int getTimeout() {
        // Falls back to 15000 ms when there is no config.
        return timeoutConfig == null ? 15000 : timeoutConfig.getTimeout();
    }

    public void setTimeout(int timeout) {
        if (timeoutConfig != null) {
            timeoutConfig.setTimeout(timeout);
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Afterwards no listener or activity is held, so later replies notify nobody; the controller
     * needs a new getGeetest call before reuse.
     */
    public void release() {
        stop();
        unregisterCallbacks();
        bindListener = null;
        activity = null;
        dismissDialog();
        if (dialog != null) {
            dialog.release();
        }
        dialog = null;
    }


    /**
     * 外部调用弹框方法
     *
     * @param context
     * @param language
     */
    public void showDialogWithLanguage(Context context, String language) {
        // Creates and shows a bare dialog with no listeners; getGeetest in custom mode reuses it
        // and attaches them. A dialog already held is replaced without being dismissed.
        if (language == null) {
            language = Locale.getDefault().getLanguage() == null ? "zh" : Locale
                    .getDefault().getLanguage();
        }
        this.language = language;
        dialog = new GtDialog(context);
        dialog.setLanguage(language);
        //设置显示的原点
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 给dialog传递gtcallback
     *
     * @param gtCallBack
     */
    public void setGtCallBack(GTCallBack gtCallBack) {
        // Has an effect only once a dialog exists, that is, after getGeetest or
        // showDialogWithLanguage.
        if (dialog != null) {
            dialog.setCallBack(gtCallBack);
        }
    }

    /**
     * 获取retry_time
     */
    public int getRetryTimeout() {
        // Falls back to 10000 ms when there is no config.
        return timeoutConfig == null ? 10000 : timeoutConfig.getRetryTimeout();
    }

    /**
     * 设置retry_time
     */
    public void setRetryTimeout(int retryTimeout) {
        if (timeoutConfig != null) {
            timeoutConfig.setRetryTimeout(retryTimeout);
        }
    }
}
