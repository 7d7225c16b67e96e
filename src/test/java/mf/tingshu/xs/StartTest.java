/*
 * Robolectric tests of the app's start. They cover how long the splash waits and which screens it
 * opens, how the online parameters from the stub server land in SpUtil preferences, the rule that
 * turns the splash ad on, and the guide dialog with its rule for showing again. They also cover
 * the main screen's tabs, its resume button and its double-back exit. setUp starts the stub server
 * for each test and tearDown clears any online parameters a test set. Parameters fetched on one
 * launch only take effect on the next, so several tests first run an earlier launch with
 * launchSplash. The guide check is reached by reflection on private members so it can run without
 * its wait.
 */
package mf.tingshu.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import dornebex.example.mylibrary.RegulateActivity;
import dornebex.example.mylibrary.RegulateLauncher;
import dornebex.example.mylibrary.WidgeActivity;
import dornebex.example.mylibrary.config.CommentWindowData;
import dornebex.example.mylibrary.config.SharedPrefsHelper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.activity.LoginActivity;
import mf.tingshu.xs.ui.activity.MainActivity;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.ui.activity.SplashActivity;
import mf.tingshu.xs.utils.OnlineParameterManager;
import mf.tingshu.xs.utils.SpUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;
import tingshu.model.bean.ChapterDetail;

/** J1-J4: splash, online parameters, guide dialog, main shell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    /** Online parameters (plaintext; the server encrypts them): ad flags, GDT ids, share button, ad channels, guide. */
    private static final String PARAMS = "{\"data\": {"
            + "\"广告设置\": {\"adType\": %d, \"splashAd\": %d, \"rankingList\": %d, \"playerText\": %d, \"playerDialog\": %d},"
            + "\"广点通参数\": {\"appId\": \"%s\", \"nativeId\": \"%s\"}, \"ShareBtn\": %d,"
            + "\"广告渠道\": \"[{\\\"channel\\\":\\\"XiaoMiMarket\\\",\\\"version\\\":\\\"%s\\\"}]\", \"导量设置\": \"%s\"}}";
    /**
     * This is the title the guide dialog must show, taken from the stub guide data.
     */
    private static final String TITLE = "喜欢随身听书吗？去应用商店给我们一个五星好评吧！"; // stubs/data/guide.json

    private StubServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = Device.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clearing the parameters keeps one test's server setup out of the next test.
        server.setOnlineParams(null);
    }

    // ---- J1 splash ----

    @Test
    public void firstLaunchOpensMainThenLogin() throws Exception {
        // On a first launch nothing starts within 2000 ms. By 3000 ms, MainActivity and then
        // LoginActivity have started, the splash is finishing and the first-launch flag is stored
        // as false.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.run(2000);
        assertNull(Device.nextStarted());
        Device.run(1000);
        List<Intent> started = started();
        assertEquals(2, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(SpUtil.getInstance().getBoolean("isLaunchFrist", true));
    }

    @Test
    public void laterLaunchWithoutSplashAdOpensMainAfterTimer() throws Exception {
        // Running an earlier launch first makes this launch a later one, so only MainActivity
        // starts.
        launchSplash();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.run(2000);
        assertNull(Device.nextStarted());
        Device.run(1000);
        List<Intent> started = started();
        assertEquals(1, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchWithSplashAdOpensMainWhenAdIsClosed() throws Exception {
        // These parameters turn the splash ad on with a version list that passes the channel rule.
        server.setOnlineParams(params(1, "0"));
        launchSplash(); // the first launch fetches the flags; the ad shows from the next one
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.skip_view);
        // The test polls for up to 20 steps of 100 ms until the skip view shows.
        for (int i = 0; i < 20 && skip.getVisibility() != View.VISIBLE; i++) Device.run(100);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/zsjh/getAndroidAdSystemAppAd")));
        assertNull(Device.nextStarted());
        // While the ad shows, nothing starts until skip is clicked. The click then opens
        // MainActivity once.
        skip.performClick();
        Device.run(100);
        assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
        assertNull(Device.nextStarted());
    }

    @Test
    public void laterLaunchWhenSplashAdFailsOpensMainAfterTimer() throws Exception {
        // The arguments turn the splash ad on but leave the ad app id empty. The flag still reads
        // as enabled, yet the timer opens MainActivity at 3000 ms.
        server.setOnlineParams(String.format(PARAMS, 1, 1, 0, 0, 0, "", "", 1, "1.1.1", "0")); // GDT ads, no GDT app id
        launchSplash();
        assertTrue(OnlineParameterManager.getInstance().isSplashAdEnabled());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Device.run(2000);
        assertNull(Device.nextStarted());
        Device.run(1000);
        assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
    }

    @Test
    public void relaunchBroughtToFrontJustFinishes() throws Exception {
        // A launch that carries FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes the splash at once, and
        // nothing starts even after 3000 ms.
        Intent intent = new Intent(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        Device.run(3000);
        assertNull(Device.nextStarted());
    }

    // ---- J2 online parameters ----

    @Test
    public void onlineParametersAreStoredFromServer() throws Exception {
        // The format arguments fill, in order, the ad type, the four ad switches, the two ad ids,
        // the share button, the channel version list and the guide switch.
        server.setOnlineParams(String.format(PARAMS, 2, 1, 3, 4, 5, "1106123456", "6040789", 6, "2.0|1.1.1", "1"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        OnlineParameterManager config = OnlineParameterManager.getInstance();
        // The test polls for up to 3 s, because the guide switch is the last value stored.
        for (int i = 0; i < 30 && !config.isGuideEnabled(); i++) Device.run(100); // the guide switch is set last
        SpUtil prefs = SpUtil.getInstance();
        assertEquals(2, prefs.getInt("AdType", -1));
        assertEquals(1, prefs.getInt("SplashAD", -1));
        assertEquals(3, prefs.getInt("RankingAd", -1));
        assertEquals(4, prefs.getInt("PlayerTextAd", -1));
        assertEquals(5, prefs.getInt("PlayerDialogAd", -1));
        assertEquals("1106123456", prefs.getString("GDT_APP_ID"));
        assertEquals("6040789", prefs.getString("GDT_NATIVE_AD_ID"));
        assertEquals(6, prefs.getInt("ShareBtn", -1));
        // The ad channel value is stored as the JSON text itself and is parsed only when it is
        // read.
        assertEquals("[{\"channel\":\"XiaoMiMarket\",\"version\":\"2.0|1.1.1\"}]", prefs.getString("AD_CHANNEL"));
        assertTrue(config.isGuideEnabled());
        assertTrue(config.isSplashAdEnabled());
    }

    @Test
    public void splashAdNeedsFlagAndXiaomiVersion111() {
        SpUtil prefs = SpUtil.getInstance();
        OnlineParameterManager config = OnlineParameterManager.getInstance();
        prefs.putInt("SplashAD", 1);
        prefs.putString("AD_CHANNEL", "");
        assertFalse(config.isSplashAdEnabled());
        prefs.putString("AD_CHANNEL", "XiaoMiMarket|1.1.1"); // not a JSON array
        assertFalse(config.isSplashAdEnabled());
        prefs.putString("AD_CHANNEL", "[{\"channel\":\"XiaoMiMarket\",\"version\":\"1.0|1.1\"}]");
        assertFalse(config.isSplashAdEnabled());
        prefs.putString("AD_CHANNEL", "[{\"channel\":\"XiaoMiMarket\",\"version\":\"1.0|1.1.1\"}]");
        assertTrue(config.isSplashAdEnabled());
        prefs.putInt("SplashAD", 0);
        assertFalse(config.isSplashAdEnabled());
    }

    // ---- J3 guide ----

    @Test
    public void guideDialogShowsTitleCancelClosesConfirmOpensStore() throws Exception {
        // The guide switch is turned on, and no splash ad is set.
        server.setOnlineParams(params(0, "1"));
        launchSplash(); // this launch fetches the guide switch; the next one starts the guide
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent guide = null;
        // The test sleeps in real time, up to 160 steps of 100 ms or 16 s, because the task's wait
        // is 12 s. It drains every started Intent and keeps the one for RegulateActivity.
        for (int i = 0; i < 160 && guide == null; i++) { // LaunchTask waits 12 s before its check
            Thread.sleep(100);
            for (Intent next = Device.nextStarted(); next != null; next = Device.nextStarted()) {
                if (next.getComponent().getClassName().equals(RegulateActivity.class.getName())) guide = next;
            }
        }
        assertNotNull(guide);
        Activity dialog = Device.follow(guide);
        assertEquals(TITLE, ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        // Cancel shows a toast, finishes the dialog and starts nothing.
        dialog.findViewById(R.id.cancel_layout).performClick();
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        assertNull(Device.nextStarted());

        // Following the same Intent again builds a fresh dialog for the confirm path.
        dialog = Device.follow(guide);
        // Confirm starts MainActivity and then a view Intent for the app's store page. It finishes
        // the dialog and stores the config's time under TimeSet, CurrentTime.
        dialog.findViewById(R.id.confirm_layout).performClick();
        List<Intent> started = started();
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, started.get(1).getAction());
        assertEquals("market://details?id=mf.tingshu.xs", started.get(1).getDataString());
        assertTrue(dialog.isFinishing());
        assertEquals("2018-03-01 10:00:00", SharedPrefsHelper.getStringFrom(app, "TimeSet", "CurrentTime"));
    }

    @Test
    public void guideShowsAgainOnlyForNewerConfig() throws Exception {
        // The guide shows when the stored time differs from the config's time. Once shown it
        // stores that time, so a second run starts nothing until an older time is put back.
        runLaunchTask(); // first run: shown, its time saved
        assertNotNull(Device.nextStarted());
        runLaunchTask();
        assertNull(Device.nextStarted());
        SharedPrefsHelper.putStringTo(app, "TimeSet", "CurrentTime", "2018-02-28 10:00:00");
        runLaunchTask();
        Intent again = Device.nextStarted();
        assertEquals(TITLE, again.getStringExtra("TitleText"));
        assertEquals("2018-03-01 10:00:00", again.getStringExtra("time"));
        // WidgeActivity makes the same check: its later launch carries the time too
        SharedPrefsHelper.putStringTo(app, "TimeSet", "CurrentTime", "2018-02-28 10:00:00");
        // The activity is built without running its lifecycle. Its config is injected and its
        // private check is called directly.
        WidgeActivity widge = Robolectric.buildActivity(WidgeActivity.class).get();
        setField(widge, "config", fetchedConfig());
        Method check = WidgeActivity.class.getDeclaredMethod("launchIfNeeded");
        check.setAccessible(true);
        check.invoke(widge);
        assertEquals("2018-03-01 10:00:00", Device.nextStarted().getStringExtra("time"));
    }

    // ---- J4 main shell ----

    @Test
    public void tabsSwitchPages() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_tb_vp);
        // The tabs are visited so that the last one goes back to page 0 from another page.
        // Device.run(0) lets the page change settle before it is checked.
        int[] tabs = {R.id.main_rb_classify, R.id.main_rb_booking, R.id.main_tab_mine, R.id.main_rb_hot};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Device.run(0);
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    public void roundButtonResumesLastBook() {
        // A saved history row makes the round button visible, and a tap on it resumes the player
        // at chapterPos 4.
        DataRepository.getInstance().saveHistory(new ChapterDetail("5a1c2b3d4e5f6a7b8c9d0e01", "青云剑歌", "少年林逸",
                "http://statics.zhuishushenqi.com/cover/5a1c2b3d4e5f6a7b8c9d0e01.png", "2018-03-02", "c-4", 4, 1000, 1L));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View round = main.findViewById(R.id.iv_round);
        assertEquals(View.VISIBLE, round.getVisibility());
        round.performClick();
        Intent player = Device.nextStarted();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(4, player.getIntExtra("chapterPos", -1));
    }

    @Test
    public void startButtonWithoutHistoryAsksToPickABook() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no history the round button is gone, and the start button only shows a toast.
        assertEquals(View.GONE, main.findViewById(R.id.iv_round).getVisibility());
        main.findViewById(R.id.iv_start).performClick();
        assertEquals("请先选择一本", ShadowToast.getTextOfLatestToast());
        assertNull(Device.nextStarted());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pressBack(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sleeping 2100 ms puts the second press outside the 2 s window, so it counts as a first
        // press again and shows a second toast.
        Thread.sleep(2100); // the rule reads the wall clock (System.currentTimeMillis)
        pressBack(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // System.exit is turned into a SecurityException carrying the status, so the third press,
        // within the window, can be checked without ending the test JVM.
        System.setSecurityManager(new SecurityManager() { // ExitUtil ends with System.exit: keep the test JVM
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            pressBack(main);
            throw new AssertionError("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // After the exit the activity is finishing and the process is marked as killed.
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    // ---- helpers ----

    private static String params(int splashAd, String guide) {
        // Only the splash switch and the guide switch vary. The version list 1.0|1.1.1 passes the
        // channel rule.
        return String.format(PARAMS, 0, splashAd, 0, 0, 0, "", "", 1, "1.0|1.1.1", guide);
    }

    /** A whole earlier launch of the splash (its parameter fetch included); what it started is dropped. */
    private void launchSplash() throws Exception {
        // The 3000 ms wait covers the splash timer and the parameter fetch.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Device.run(3000);
        started();
    }

    /** The activities started since the last look, in the order the app started them. */
    private static List<Intent> started() {
        LinkedList<Intent> list = new LinkedList<>();
        // Device.nextStarted hands back the newest Intent first, and addFirst reverses that into
        // start order.
        for (Intent next = Device.nextStarted(); next != null; next = Device.nextStarted()) list.addFirst(next);
        return new ArrayList<>(list);
    }

    /** LaunchTask's steps (fetch, channel, check) on this thread, without its 12 s wait. */
    private void runLaunchTask() throws Exception {
        // The context and config are put into the launcher's private fields before its private
        // checkAndLaunch is called.
        RegulateLauncher launcher = new RegulateLauncher();
        setField(launcher, "context", app);
        setField(launcher, "config", fetchedConfig());
        Method check = RegulateLauncher.class.getDeclaredMethod("checkAndLaunch");
        check.setAccessible(true);
        check.invoke(launcher);
    }

    /** The guide config as the launch tasks fetch it, for the splash's channel. */
    private static CommentWindowData fetchedConfig() {
        CommentWindowData config = new CommentWindowData();
        // The fetched config is given the same channel the splash uses.
        config.fetchData();
        config.setCurrentChannel("小米");
        return config;
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void setField(Object o, String name, Object value) throws Exception {
        // getDeclaredField only looks at the runtime class, so a field declared in a superclass is
        // not found.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
