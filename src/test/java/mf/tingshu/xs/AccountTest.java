package mf.tingshu.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.geetest.sdk.Bind.GT3BindController;
import com.geetest.sdk.Bind.GtDialog;
import com.geetest.sdk.CheckRequest;
import com.geetest.sdk.TimeoutConfig;
import java.util.Arrays;
import java.util.List;
import mf.tingshu.xs.ui.activity.DisclaimerActivity;
import mf.tingshu.xs.ui.activity.ErrorChoiceActivity;
import mf.tingshu.xs.ui.activity.ErrorCorrectionActivity;
import mf.tingshu.xs.ui.activity.FeedbackActivity;
import mf.tingshu.xs.ui.activity.LoginActivity;
import mf.tingshu.xs.ui.activity.MainActivity;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.utils.OkHttpUtil;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.StubServer;

/** Mine, login by SMS code (captcha, countdown), QQ/WeChat, feedback, disclaimer and error report (J24-J26, J31-J33). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {
    private StubServer server;
    private int served; // requests the server had answered before this test

    @Before
    public void setUp() throws Exception {
        server = Device.start();
        // requested() skips this many entries, so requests made before this test never match.
        served = server.requests().size();
    }

    /** J32: the first launch opens login over main; the code comes by SMS after the captcha; logged in, Mine shows the user. */
    @Test
    public void smsLoginFromTheFirstLaunchShowsTheUserOnMine() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Follows the launcher intent the package manager reports, as a home-screen launch would.
        Device.follow(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
        // After 3000 ms both screens have been started: login comes first from nextStarted, then
        // main.
        Device.run(3000);
        Intent loginIntent = Device.nextStarted();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // Main is set up and then paused, because login is opened on top of it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Device.nextStarted()).setup().pause();
        LoginActivity login = (LoginActivity) Device.follow(loginIntent);

        ((EditText) login.findViewById(R.id.login_phone_number_et)).setText("13800138000");
        login.findViewById(R.id.login_getcode_btn).performClick();
        // 1500 ms covers the captcha register request and the SMS post that follows it.
        Device.run(1500);
        assertTrue(requested("GET http://api.zhuishushenqi.com/captcha/register?type=geetest"));
        assertTrue(requested("POST https://api.zhuishushenqi.com/v2/sms/sendSms", "mobile=13800138000", "geetest_validate="));
        // Countdown running: the label ends with the seconds suffix, and the button stays
        // unclickable until the countdown ends.
        assertTrue(((TextView) login.findViewById(R.id.get_code_tv)).getText().toString().endsWith("秒后重新获取"));
        assertFalse(login.findViewById(R.id.login_getcode_btn).isClickable());

        ((EditText) login.findViewById(R.id.login_code_et)).setText("123456");
        login.findViewById(R.id.login_phone_quick).performClick();
        Device.run(1000);
        assertTrue(login.isFinishing());
        // Mine is read only after main resumes. The expected name is the fixed prefix plus the
        // last four digits of the number entered.
        main.resume();
        assertEquals("书友8000", openMine(main.get()).getText().toString());
    }

    /** J31: Mine's "点击登录" opens login; signed in it shows the user and "exit login", which clears the user at once. */
    @Test
    public void mineOpensLoginAndExitLoginClearsTheUser() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView name = openMine(main.get());
        View exit = main.get().findViewById(R.id.user_exit_login);
        assertEquals("点击登录", name.getText().toString());
        assertEquals(View.GONE, exit.getVisibility());

        main.get().findViewById(R.id.user_login_ll).performClick();
        // Paused as it would be under login; resuming it afterwards must refresh the name row.
        main.pause();
        submit((LoginActivity) Device.follow(Device.nextStarted()), "13900139000", "123456");
        main.resume();
        assertEquals("书友9000", name.getText().toString());
        assertEquals(View.VISIBLE, exit.getVisibility());

        // No looper run follows, so exit must clear the name and hide the button synchronously.
        exit.performClick();
        assertEquals("点击登录", name.getText().toString());
        assertEquals(View.GONE, exit.getVisibility());
    }

    /** The captcha page opens with gt as its first query parameter; in landscape with no height ratio it keeps its width. */
    @Test
    public void captchaPageCarriesItsParametersAndFitsLandscape() throws Exception {
        // Set before the activity is built, so the dialog measures a landscape screen.
        RuntimeEnvironment.setQualifiers("+land");
        GtDialog dialog = new GtDialog(Robolectric.buildActivity(LoginActivity.class).setup().get());
        dialog.applyConfig(new CheckRequest("3f7a1c9e", "c0ffee", "", "slide", "[static.geetest.com]", "", 0),
                new TimeoutConfig(), "", false);
        dialog.show();
        // The web view is private and read by field name, so renaming that field breaks this test.
        WebView page = ReflectionHelpers.getField(dialog, "webView");
        // gt and challenge must appear as the first two query parameters, in this order.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(
                "https://static.geetest.com/static/appweb/app3-index.html?gt=3f7a1c9e&challenge=c0ffee&"));
        dialog.resizeWebView();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, page.getLayoutParams().width);
        // Calls gtReady as the page script would, then runs the looper so any resize it posts has
        // happened before the width is checked again.
        ReflectionHelpers.callInstanceMethod(shadowOf(page).getJavascriptInterface("JSInterface"), "gtReady");
        Device.run(0);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, page.getLayoutParams().width);
    }

    /** A custom api1 answer handed in before any dialog was shown: the captcha opens its own dialog. Released, a late
     *  failed api2 answer is dropped. */
    @Test
    public void customCaptchaAnswerWithoutADialogOpensOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        GT3BindController captcha = new GT3BindController(login);
        // The answer is handed in before getGeetest, so no dialog exists yet when the captcha
        // starts.
        captcha.applyCustomApi1(new JSONObject("{\"success\": 1, \"gt\": \"3f7a1c9e\", \"challenge\": \"c0ffee\"}"));
        captcha.getGeetest(login, "http://api.zhuishushenqi.com/captcha/register?type=geetest", null, null, null);
        assertTrue(captcha.getDialog().isShowing());
        captcha.release();
        // A null api2 answer after release must return without throwing; the test passes by not
        // crashing.
        ReflectionHelpers.callInstanceMethod(captcha, "handleApi2Result", ReflectionHelpers.ClassParameter.from(String.class, null));
    }

    /** A number that is not 11 digits is refused before any captcha or SMS request. */
    @Test
    public void wrongPhoneNumberIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_number_et)).setText("1380013800");
        login.findViewById(R.id.login_getcode_btn).performClick();
        // Gives any request time to be sent, so the negative checks below are meaningful.
        Device.run(500);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The prefix has no query, so any captcha register request would match.
        assertFalse(requested("GET http://api.zhuishushenqi.com/captcha/register"));
        assertFalse(requested("POST https://api.zhuishushenqi.com/v2/sms/sendSms"));
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.get_code_tv)).getText().toString());
    }

    /** The server refuses an SMS to a number it does not serve: the countdown does not start. */
    @Test
    public void refusedSmsStartsNoCountdown() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_number_et)).setText("23800138000");
        login.findViewById(R.id.login_getcode_btn).performClick();
        Device.run(1500);
        assertTrue(requested("POST https://api.zhuishushenqi.com/v2/sms/sendSms", "mobile=23800138000"));
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.get_code_tv)).getText().toString());
        assertTrue(login.findViewById(R.id.login_getcode_btn).isClickable());
    }

    /** A wrong SMS code: the server refuses the login, the screen stays and nobody is signed in. */
    @Test
    public void refusedLoginKeepsTheUserSignedOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // submit runs the looper for 1000 ms, so the login request has been answered before the
        // checks.
        submit(login, "13700137000", "000000");
        assertTrue(requested("POST http://api.zhuishushenqi.com/user/login", "smsCode=000000"));
        assertFalse(login.isFinishing());
        // A fresh main screen reads the stored user, so this shows that nothing was saved.
        assertEquals("点击登录", openMine(Robolectric.buildActivity(MainActivity.class).setup().get()).getText().toString());
    }

    /** J33: without the QQ or WeChat app the person is told so and no sign-in starts. */
    @Test
    public void qqAndWechatLoginNeedTheirApps() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_qq_btn).performClick();
        assertEquals("未检测到QQ", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.login_wechat_btn).performClick();
        assertEquals("未检测到微信", ShadowToast.getTextOfLatestToast());
        // Runs the looper so any login request a tap might have queued would have been sent before
        // checking that none was.
        Device.run(300);
        assertFalse(requested("POST http://api.zhuishushenqi.com/user/login"));
        assertFalse(login.isFinishing());
    }

    /** J24: Mine's help and feedback opens the served feedback page; its links load in the same web view. */
    @Test
    public void feedbackPageKeepsLinksInside() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMine(main);
        main.findViewById(R.id.user_feedback).performClick();
        Intent intent = Device.nextStarted();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        Activity feedback = Device.follow(intent);
        WebView web = feedback.findViewById(R.id.reedback_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // Fetches the loaded URL through the app's own HTTP client to check that the stub serves
        // the feedback page.
        assertTrue(OkHttpUtil.getInstance().get(page).execute().body().string().contains("意见反馈"));

        String link = "http://api.zhuishushenqi.com/help.html";
        // true means the client handled the URL itself: it loads in this web view and no activity
        // starts.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertNull(Device.nextStarted());
    }

    /** J25: the disclaimer shows its text and back closes it. */
    @Test
    public void disclaimerShowsAndCloses() throws Exception {
        Activity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        // Searches every TextView under the content root, so the heading can sit anywhere in the
        // layout.
        View root = disclaimer.findViewById(android.R.id.content);
        assertTrue(texts(root).contains("免责声明"));
        disclaimer.findViewById(R.id.disclaimer_back_btn).performClick();
        assertTrue(disclaimer.isFinishing());
    }

    /** J26: pick the problem on the choice screen, submit: "提交成功" and back to the player. */
    @Test
    public void errorReportPicksAProblemAndSubmits() throws Exception {
        ErrorCorrectionActivity report = Robolectric.buildActivity(ErrorCorrectionActivity.class).setup().get();
        // Submitting before a choice only shows a toast and starts nothing.
        report.findViewById(R.id.error_submit_btn).performClick();
        assertEquals("请先选择遇到的问题", ShadowToast.getTextOfLatestToast());
        assertNull(Device.nextStarted());

        report.findViewById(R.id.error_tv).performClick();
        // Started for a result; the choice screen's result is passed back by hand below.
        Intent choiceIntent = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(ErrorChoiceActivity.class.getName(), choiceIntent.getComponent().getClassName());
        Activity choice = Robolectric.buildActivity(ErrorChoiceActivity.class, choiceIntent).setup().get();
        RadioGroup group = choice.findViewById(R.id.error_choice_rg);
        // The second option. Picking it finishes the choice screen at once, with no confirm step.
        group.check(group.getChildAt(1).getId());
        assertTrue(choice.isFinishing());
        // Hands the choice screen's result code and intent to the report screen, as the system
        // does when the choice screen finishes.
        shadowOf(report).receiveResult(choiceIntent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("音频与标题不符", ((TextView) report.findViewById(R.id.error_tv)).getText().toString());

        report.findViewById(R.id.error_submit_btn).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent back = Device.nextStarted();
        assertEquals(MusicPlayerActivity.class.getName(), back.getComponent().getClassName());
        // The player intent must carry isBack as true; false is the default when the extra is
        // absent.
        assertTrue(back.getBooleanExtra("isBack", false));
    }

    /** Whether this test sent a request that starts with {@code start} and holds each of {@code parts}. */
    private boolean requested(String start, String... parts) {
        List<String> all = server.requests();
        // A request matches when it starts with start and contains every part; with no parts, the
        // prefix alone decides.
        return all.subList(served, all.size()).stream().anyMatch(r -> r.startsWith(start) && Arrays.stream(parts).allMatch(r::contains));
    }

    /** Taps the Mine tab (a ButterKnife click: its re-enable is posted, so the looper runs) and returns the name row. */
    private static TextView openMine(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.main_tab_mine).performClick();
        // 100 ms lets the posted re-enable and the tab switch run.
        Device.run(100);
        return main.findViewById(R.id.user_name_tv);
    }

    /**
     * Fills in the phone and code and taps quick login without requesting an SMS code, then
     * advances 1000 ms for the login answer.
     */
    private static void submit(LoginActivity login, String phone, String code) throws InterruptedException {
        ((EditText) login.findViewById(R.id.login_phone_number_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_code_et)).setText(code);
        login.findViewById(R.id.login_phone_quick).performClick();
        Device.run(1000);
    }

    /**
     * Depth-first, with each TextView's text on its own line; a view that is both a TextView and a
     * ViewGroup contributes both.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
