package mf.tingshu.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import mf.tingshu.xs.ui.activity.MainActivity;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.ui.activity.RankingListActivity;
import mf.tingshu.xs.utils.OkHttpUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.StubServer;
import tingshu.model.bean.BookBean;
import zsjh.advertising.system.activity.WebAdActivity;
import zsjh.advertising.system.b.AdEventListener;
import zsjh.advertising.system.b.AdListListener;
import zsjh.advertising.system.b.InitConfiguration;
import zsjh.advertising.system.model.AdInfo;
import zsjh.advertising.system.spread.AdLoader;
import zsjh.advertising.system.spread.SpreadAdManager;
import zsjh.advertising.system.utils.AesCrypto;
import zsjh.advertising.system.utils.DownloadUtils;
import zsjh.advertising.system.utils.HttpUtils;

/**
 * J27: the in-app ads where the app places them, switched on by the online parameters (J2); the ad list is
 * stubs/data/ads.json, each ad under the AdType its placement checks (splash 1001 app, banner 1002 web, feed 1003 app;
 * 1004, the splash's web type 10, is sorted into a list that no placement shows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsTest {
    /**
     * The four %d fill splashAd, rankingList, playerText and playerDialog in that order. For
     * example, format(PARAMS, 0, 1, 0, 0) switches on only the charts banner. 广告渠道 holds JSON
     * inside a JSON string, so its quotes are escaped twice.
     */
    private static final String PARAMS = "{\"data\": {"
            + "\"广告设置\": {\"adType\": 0, \"splashAd\": %d, \"rankingList\": %d, \"playerText\": %d, \"playerDialog\": %d},"
            + "\"广点通参数\": {\"appId\": \"\", \"nativeId\": \"\"}, \"ShareBtn\": 1,"
            + "\"广告渠道\": \"[{\\\"channel\\\":\\\"XiaoMiMarket\\\",\\\"version\\\":\\\"1.0|1.1.1\\\"}]\", \"导量设置\": \"0\"}}";
    /**
     * The chapters are 60 s long, so the player tests stay inside the first chapter while they
     * pause and play for a few seconds.
     */
    private static final String LONG_BOOK = "5a1c2b3d4e5f6a7b8c9d0e06"; // stubs/data/books.json: 60 s chapters

    private StubServer server;
    private Context app;
    /**
     * The server outlives a single test and keeps every earlier request. The report helpers read
     * only from this offset, so an earlier test's reports never count here.
     */
    private int served; // requests the server had answered before this test

    @Before
    public void setUp() throws Exception {
        server = Device.start();
        served = server.requests().size();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // These answers were set by this test on a server that later tests reuse, so they are
        // cleared here.
        server.setOnlineParams(null);
        server.setAdList(null);
        server.setSdkAnswer(null);
        // The timer is static and would keep polling into later tests. It is null when no ad
        // download started.
        Timer poll = ReflectionHelpers.getStaticField(DownloadUtils.class, "pollTimer"); // the ad APK download's 1 s poll
        if (poll != null) poll.cancel();
    }

    /** The splash ad of the weighted pick shows with its exposure report; a tap downloads its app; at its end main opens. */
    @Test
    public void splashAdShowsTheWeightedPickAndItsTapDownloadsTheApp() throws Exception {
        server.setOnlineParams(String.format(PARAMS, 1, 0, 0, 0));
        wifi(true);
        // The first launch only stores the flags, so this splash comes from the second launch.
        launch(); // the first launch fetches the flags; the ad shows from the next one
        Activity splash = Device.follow(launcher());
        View skip = splash.findViewById(R.id.skip_view);
        // Waits at most 20 × 100 ms of device time for the ad image to arrive and the skip view to
        // show.
        for (int i = 0; i < 20 && skip.getVisibility() != View.VISIBLE; i++) Device.run(100);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertNotNull(splash.findViewById(R.id.splash_container).getBackground());
        Device.run(300);
        assertEquals(List.of("2:1001"), reports()); // the one ad in the splash list

        splash.findViewById(R.id.splash_container).performClick();
        Device.run(300);
        // A click report follows the exposure report, and reports() keeps them oldest first.
        assertEquals(List.of("2:1001", "1:1001"), reports());
        assertEquals("http://api.adserver.example/apk/reader.apk", shadowOf(lastDownload()).getUri().toString());
        // A tap on an app ad starts a download, not a screen.
        assertNull(Device.nextStarted());

        // Real time passes here, not device time. The run(100) that follows lets work posted to
        // the main thread meanwhile execute.
        Thread.sleep(4000); // the ad's own time
        Device.run(100);
        assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
    }

    /**
     * J11's banner: shown with its exposure report, which names the device by its android id (from Android 10 the
     * app, with phone-state granted, is refused the IMEI); a tap on this web ad opens its page in WebAdActivity.
     */
    @Test
    public void chartsBannerOpensItsWebPage() throws Exception {
        // The android id the exposure report must carry in its imei field.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // With phone-state refused the IMEI is out of reach, so the report falls back to the
        // android id.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        server.setOnlineParams(String.format(PARAMS, 0, 1, 0, 0));
        Activity charts = openCharts(launch());
        View banner = charts.findViewById(R.id.ranking_ad);
        Device.run(500);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(banner.getBackground());
        assertEquals(List.of("2:1002"), reports());
        // The imei field is encrypted like the other report fields.
        assertEquals("9774d56d682e549c", AesCrypto.decrypt(reportForms().get(0).get("imei")));

        banner.performClick();
        Device.run(300);
        assertEquals(List.of("2:1002", "1:1002"), reports());
        Intent intent = Device.nextStarted();
        assertEquals(WebAdActivity.class.getName(), intent.getComponent().getClassName());
        WebView web = webView(Device.follow(intent).getWindow().getDecorView());
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://api.adserver.example/ad/1002.html", page);
        // The page is answered by the stub server and carries the ad's own text.
        assertTrue(OkHttpUtil.getInstance().get(page).execute().body().string().contains("广告 1002"));
    }

    /** With the ranking flag off the charts show no banner and report nothing. */
    @Test
    public void switchedOffBannerShowsNone() throws Exception {
        server.setOnlineParams(String.format(PARAMS, 0, 0, 0, 0));
        Activity charts = openCharts(launch());
        Device.run(500);
        assertEquals(View.GONE, charts.findViewById(R.id.ranking_ad).getVisibility());
        assertEquals(List.of(), reports());
    }

    /** J15's text ad: the feed ad's brief over the player; a tap downloads the app over Wi-Fi and asks to install it. */
    @Test
    public void playerTextAdDownloadsItsAppAndAsksToInstallIt() throws Exception {
        server.setOnlineParams(String.format(PARAMS, 0, 0, 1, 0));
        wifi(true);
        Activity player = play(launch());
        View ad = player.findViewById(R.id.player_text_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("无损音乐随心听", ((TextView) player.findViewById(R.id.player_text_ad_tv)).getText().toString());
        assertTrue(reports().contains("2:1003"));

        ad.performClick();
        Device.run(300);
        assertEquals("开始下载轻听音乐", ShadowToast.getTextOfLatestToast());
        assertTrue(reports().contains("1:1003"));
        DownloadManager.Request request = lastDownload();
        assertEquals("http://api.adserver.example/apk/music.apk", shadowOf(request).getUri().toString());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL); // the system finishes the download
        Thread.sleep(1200); // DownloadUtils polls every second
        Device.run(100);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        Intent install = Device.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved APK's name appears percent-encoded as UTF-8 in the file-provider URI.
        assertEquals("content://mf.tingshu.xs.fileprovider/download/Download/%E8%BD%BB%E5%90%AC%E9%9F%B3%E4%B9%90.apk",
                install.getData().toString());
    }

    /** The player-disk ad shows when playing pauses and goes on play when the dialog-ad flag is on; a tap reports it. */
    @Test
    public void playerDiskAdShowsWhilePaused() throws Exception {
        // Both player flags are on: the text ad, and the disk ad that the dialog flag controls.
        server.setOnlineParams(String.format(PARAMS, 0, 0, 1, 1));
        wifi(true);
        Activity player = play(launch());
        View diskAd = player.findViewById(R.id.ad_layout);
        assertEquals(View.GONE, diskAd.getVisibility());
        // iv_start_play toggles, so each click flips between pause and play.
        player.findViewById(R.id.iv_start_play).performClick(); // pause
        Device.run(500);
        assertEquals(View.VISIBLE, diskAd.getVisibility());
        assertNotNull(player.findViewById(R.id.ad_img).getBackground());
        player.findViewById(R.id.iv_start_play).performClick(); // play
        Device.run(500);
        assertEquals(View.GONE, diskAd.getVisibility());

        player.findViewById(R.id.iv_start_play).performClick(); // pause
        Device.run(500);
        player.findViewById(R.id.ad_img).performClick();
        Device.run(300);
        // A tap hides the disk ad and reports a click on 1003, the same feed ad the text ad shows.
        assertEquals(View.GONE, diskAd.getVisibility());
        assertTrue(reports().contains("1:1003"));
    }

    /** An ad's app downloads over Wi-Fi only: on mobile data it is queued for Wi-Fi, and a second one is refused. */
    @Test
    public void adAppDownloadWaitsForWifi() throws Exception {
        server.setOnlineParams(String.format(PARAMS, 0, 0, 1, 0));
        // Wi-Fi is disconnected and the active network is mobile.
        wifi(false);
        Activity player = play(launch());
        player.findViewById(R.id.player_text_ad).performClick();
        assertEquals("轻听音乐成功加入下载队列", ShadowToast.getTextOfLatestToast());
        // The first tap queues the request with Wi-Fi as its only allowed network.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(lastDownload()).getAllowedNetworkTypes());
        player.findViewById(R.id.player_text_ad).performClick();
        assertEquals("请先链接无线网络", ShadowToast.getTextOfLatestToast());
        // The second tap is refused before it reaches DownloadManager, so only one request exists.
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    /**
     * Ad servers with no ad to give: with no ad waiting the app goes on; the splash ad ends in its error and main
     * opens; the ad SDK's splash and feed (ad type 2, which the library offers) tell their listeners.
     */
    @Test
    public void adServersWithoutAnAdLetTheAppGoOn() throws Exception {
        server.setOnlineParams(String.format(PARAMS, 1, 0, 0, 0));
        // An empty result means the first launch gets no ad to show.
        server.setAdList("{\"message\": \"no ad\", \"result\": []}");
        launch(); // the first launch asks for the list with no ad waiting for it
        // The second launch then gets an answer that is not JSON, and the splash must still end in
        // main.
        server.setAdList("Service Unavailable"); // not JSON
        Device.follow(launcher());
        Device.run(4000);
        assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());

        server.setSdkAnswer("Service Unavailable");
        // Ad type 2 switches the library from the own ad list to the SDK.
        InitConfiguration.getInstance(app).setAdType(2);
        Heard splash = new Heard();
        Heard feed = new Heard();
        SpreadAdManager.getInstance(app).init(splash, new RelativeLayout(app), null);
        new AdLoader(app).load(feed, 1);
        Device.run(500);
        // Each listener hears exactly one error and no close.
        assertEquals(List.of("没有获取到糯米广告"), splash.events);
        assertEquals(List.of("没有获取到广告"), feed.events);
    }

    /** The splash ad as the ad library offers it, own or the SDK's, with no close view: shown, then closed on the main thread. */
    @Test
    public void splashAdWithoutCloseViewClosesOnTheMainThread() throws Exception {
        MainActivity main = launch();
        Heard heard = new Heard();
        // One Heard collects both runs, so the closing check expects one entry per ad type.
        for (int adType : new int[] {0, 2}) { // the own ad list, the ad SDK
            InitConfiguration.getInstance(main).setAdType(adType);
            RelativeLayout container = new RelativeLayout(main);
            container.setLayoutParams(new ViewGroup.LayoutParams(720, 1280));
            SpreadAdManager.getInstance(main).setDuration(500).init(heard, container, null).load();
            for (int i = 0; i < 20 && container.getBackground() == null; i++) Device.run(100);
            assertNotNull(container.getBackground());
            // This is longer than setDuration(500), so each ad's time has run out before the next
            // type loads.
            Thread.sleep(600);
            Device.run(100);
        }
        assertEquals(List.of("closed", "closed"), heard.events);
    }

    /** The ad SDK's feed ad (ad type 2): a tap downloads its app; the download's start and end and the app's install are reported. */
    @Test
    public void sdkFeedAdReportsTheDownloadAndTheInstall() throws Exception {
        wifi(true);
        launch();
        InitConfiguration.getInstance(app).setAdType(2);
        Heard heard = new Heard();
        AdLoader loader = new AdLoader(app).load(heard, 1);
        Device.run(300);
        // Taps the first loaded ad by its id.
        loader.onAdClicked(heard.ads.get(0).getAdId(), null);
        Device.run(300);
        assertEquals("http://sdk.cferw.com/apk/22127.apk", shadowOf(lastDownload()).getUri().toString());
        shadowOf(lastDownload()).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Thread.sleep(1200); // DownloadUtils polls every second
        Device.run(100);
        // The package-added broadcast is what the "finish" report follows.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        Device.run(300);
        List<String> tracked = new ArrayList<>();
        for (String r : server.requests().subList(served, server.requests().size())) {
            if (r.startsWith("GET http://sdk.cferw.com/track.php?e=")) tracked.add(r.substring(37, r.indexOf('&')));
        }
        assertEquals(List.of("sdown", "edown", "finish"), tracked);
    }

    /** The ad library's file download: a page is saved, a server's error answer is not. */
    @Test
    public void fileDownloadSavesNoErrorAnswer() throws Exception {
        File dir = app.getFilesDir();
        // The error page is asked for first, so by the time 1002.html exists its answer has
        // usually come.
        HttpUtils.getInstance().downloadFile("http://api.adserver.example/ad/missing.html", dir.getPath(), "missing.html");
        HttpUtils.getInstance().downloadFile("http://api.adserver.example/ad/1002.html", dir.getPath(), "1002.html");
        // Waits at most 30 × 100 ms of real time, because the download runs off the main thread.
        for (int i = 0; i < 30 && !new File(dir, "1002.html").exists(); i++) Thread.sleep(100);
        // Gives the write of 1002.html and the earlier error answer time to finish before both
        // files are checked.
        Thread.sleep(300);
        assertTrue(new File(dir, "1002.html").length() > 0);
        assertFalse(new File(dir, "missing.html").exists());
    }

    /** What the ad library tells a listener of its splash or feed: "closed" (on the main thread), errors; the feed's ads. */
    private static class Heard implements AdEventListener, AdListListener {
        /**
         * onAdClosed and onError append in call order; skips and exposures are ignored.
         */
        final List<String> events = new ArrayList<>();
        List<AdInfo> ads;

        @Override
        public void onAdSkipped() {
        }

        @Override
        public void onAdExposed() {
        }

        @Override
        public void onAdClosed() {
            // A close off the main thread records a different string, so the list assertions fail
            // on it.
            events.add(Looper.myLooper() == Looper.getMainLooper() ? "closed" : "closed off the main thread");
        }

        @Override
        public void onAdListLoaded(List<AdInfo> list) {
            ads = list;
        }

        @Override
        public void onError(String message) {
            events.add(message);
        }
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The person starts the app (this fetches the online parameters and the ad list) and reaches main. */
    private MainActivity launch() throws InterruptedException {
        Device.follow(launcher());
        // 3000 ms gives the splash time to fetch the parameters and the ad list and to move on.
        Device.run(3000);
        Intent main = null;
        // Drains every started intent, keeping the last one for MainActivity. This leaves the
        // test's own nextStarted() calls with only the intents that come later.
        for (Intent next = Device.nextStarted(); next != null; next = Device.nextStarted()) {
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) main = next;
        }
        return (MainActivity) Device.follow(main);
    }

    /** The hot page's 排行榜 entry. */
    private static Activity openCharts(MainActivity main) {
        main.findViewById(R.id.hot_ranking_list).performClick();
        Intent intent = Device.nextStarted();
        assertEquals(RankingListActivity.class.getName(), intent.getComponent().getClassName());
        return Device.follow(intent);
    }

    /** A book's first chapter in the player, as the app starts it, playing. */
    private static Activity play(MainActivity main) throws InterruptedException {
        BookBean book = new BookBean();
        book.setId(LONG_BOOK);
        book.setCoverUrl("http://statics.zhuishushenqi.com/cover/" + LONG_BOOK + ".png");
        MusicPlayerActivity.start(main, book, null, 0);
        Activity player = Device.follow(Device.nextStarted());
        // 2000 ms lets the chapter start playing and the player's ads arrive.
        Device.run(2000);
        return player;
    }

    /** The device on Wi-Fi or on mobile data only. */
    private void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState wifiState = on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Both the Wi-Fi slot and the active network are set, so checks of either one agree.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(wifiState,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The web view in this view tree (WebAdActivity builds its views in code, without ids). */
    private static WebView webView(View v) {
        // Depth first, returning the first WebView found, or null when the tree has none.
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The latest request to the system's DownloadManager. */
    private DownloadManager.Request lastDownload() {
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = -1;
        // Keeps the id of the cursor's last row; id stays -1 when there are no rows.
        try (Cursor all = dm.query(new DownloadManager.Query())) {
            while (all.moveToNext()) id = all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        return shadowOf(dm).getRequest(id);
    }

    /** This test's ad reports, oldest first, as "type:adid" (type 2 exposure, 1 click), decrypted with the app's key. */
    private List<String> reports() throws Exception {
        List<String> out = new ArrayList<>();
        for (Map<String, String> form : reportForms()) {
            // Both fields are encrypted; the result reads, for example, "1:1002" for a click on
            // 1002.
            out.add(AesCrypto.decrypt(form.get("type")) + ":" + AesCrypto.decrypt(form.get("adid")));
        }
        return out;
    }

    /** This test's ad reports, oldest first, as their (encrypted) form fields. */
    private List<Map<String, String>> reportForms() {
        List<Map<String, String>> out = new ArrayList<>();
        List<String> requests = server.requests();
        for (String r : requests.subList(served, requests.size())) {
            // A recorded request reads "METHOD URL body". The form body follows this prefix.
            String prefix = "POST http://api.adserver.example/zsjh/PushAndroidAdDownloadAndView ";
            if (!r.startsWith(prefix)) continue;
            Map<String, String> form = new HashMap<>();
            for (String pair : r.substring(prefix.length()).split("&")) {
                // The limit of 2 keeps any '=' inside a value. A pair with no '=' would throw on
                // kv[1].
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            out.add(form);
        }
        return out;
    }
}
