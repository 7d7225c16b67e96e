package mf.tingshu.xs;

import static org.junit.Assert.assertEquals;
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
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
import zsjh.advertising.system.utils.AesCrypto;
import zsjh.advertising.system.utils.DownloadUtils;

/**
 * J27: the in-app ads where the app places them, switched on by the online parameters (J2); the ad list is
 * stubs/data/ads.json, each ad under the AdType its placement checks (splash 1001 app, banner 1002 web, feed 1003 app;
 * 1004, the splash's web type 10, is sorted into a list that no placement shows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsTest {
    private static final String PARAMS = "{\"data\": {"
            + "\"广告设置\": {\"adType\": 0, \"splashAd\": %d, \"rankingList\": %d, \"playerText\": %d, \"playerDialog\": %d},"
            + "\"广点通参数\": {\"appId\": \"\", \"nativeId\": \"\"}, \"ShareBtn\": 1,"
            + "\"广告渠道\": \"[{\\\"channel\\\":\\\"XiaoMiMarket\\\",\\\"version\\\":\\\"1.0|1.1.1\\\"}]\", \"导量设置\": \"0\"}}";
    private static final String LONG_BOOK = "5a1c2b3d4e5f6a7b8c9d0e06"; // stubs/data/books.json: 60 s chapters

    private StubServer server;
    private Context app;
    private int served; // requests the server had answered before this test

    @Before
    public void setUp() throws Exception {
        server = Device.start();
        served = server.requests().size();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.setOnlineParams(null);
        Timer poll = ReflectionHelpers.getStaticField(DownloadUtils.class, "pollTimer"); // the ad APK download's 1 s poll
        if (poll != null) poll.cancel();
    }

    /** The splash ad of the weighted pick shows with its exposure report; a tap downloads its app; at its end main opens. */
    @Test
    public void splashAdShowsTheWeightedPickAndItsTapDownloadsTheApp() throws Exception {
        server.setOnlineParams(String.format(PARAMS, 1, 0, 0, 0));
        wifi(true);
        launch(); // the first launch fetches the flags; the ad shows from the next one
        Activity splash = Device.follow(launcher());
        View skip = splash.findViewById(R.id.skip_view);
        for (int i = 0; i < 20 && skip.getVisibility() != View.VISIBLE; i++) Device.run(100);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertNotNull(splash.findViewById(R.id.splash_container).getBackground());
        Device.run(300);
        assertEquals(List.of("2:1001"), reports()); // the one ad in the splash list

        splash.findViewById(R.id.splash_container).performClick();
        Device.run(300);
        assertEquals(List.of("2:1001", "1:1001"), reports());
        assertEquals("http://api.adserver.example/apk/reader.apk", shadowOf(lastDownload()).getUri().toString());
        assertNull(Device.nextStarted());

        Thread.sleep(4000); // the ad's own time
        Device.run(100);
        assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
    }

    /** J11's banner: shown with its exposure report; a tap on this web ad opens its page in WebAdActivity. */
    @Test
    public void chartsBannerOpensItsWebPage() throws Exception {
        server.setOnlineParams(String.format(PARAMS, 0, 1, 0, 0));
        Activity charts = openCharts(launch());
        View banner = charts.findViewById(R.id.ranking_ad);
        Device.run(500);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(banner.getBackground());
        assertEquals(List.of("2:1002"), reports());

        banner.performClick();
        Device.run(300);
        assertEquals(List.of("2:1002", "1:1002"), reports());
        Intent intent = Device.nextStarted();
        assertEquals(WebAdActivity.class.getName(), intent.getComponent().getClassName());
        WebView web = webView(Device.follow(intent).getWindow().getDecorView());
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://api.adserver.example/ad/1002.html", page);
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
        assertEquals("content://mf.tingshu.xs.fileprovider/download/Download/%E8%BD%BB%E5%90%AC%E9%9F%B3%E4%B9%90.apk",
                install.getData().toString());
    }

    /** The player-disk ad shows when playing pauses and goes on play when the dialog-ad flag is on; a tap reports it. */
    @Test
    public void playerDiskAdShowsWhilePaused() throws Exception {
        server.setOnlineParams(String.format(PARAMS, 0, 0, 1, 1));
        wifi(true);
        Activity player = play(launch());
        View diskAd = player.findViewById(R.id.ad_layout);
        assertEquals(View.GONE, diskAd.getVisibility());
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
        assertEquals(View.GONE, diskAd.getVisibility());
        assertTrue(reports().contains("1:1003"));
    }

    /** An ad's app downloads over Wi-Fi only: on mobile data it is queued for Wi-Fi, and a second one is refused. */
    @Test
    public void adAppDownloadWaitsForWifi() throws Exception {
        server.setOnlineParams(String.format(PARAMS, 0, 0, 1, 0));
        wifi(false);
        Activity player = play(launch());
        player.findViewById(R.id.player_text_ad).performClick();
        assertEquals("轻听音乐成功加入下载队列", ShadowToast.getTextOfLatestToast());
        assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(lastDownload()).getAllowedNetworkTypes());
        player.findViewById(R.id.player_text_ad).performClick();
        assertEquals("请先链接无线网络", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The person starts the app (this fetches the online parameters and the ad list) and reaches main. */
    private MainActivity launch() throws InterruptedException {
        Device.follow(launcher());
        Device.run(3000);
        Intent main = null;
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
        Device.run(2000);
        return player;
    }

    /** The device on Wi-Fi or on mobile data only. */
    private void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState wifiState = on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(wifiState,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The web view in this view tree (WebAdActivity builds its views in code, without ids). */
    private static WebView webView(View v) {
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
        try (Cursor all = dm.query(new DownloadManager.Query())) {
            while (all.moveToNext()) id = all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        return shadowOf(dm).getRequest(id);
    }

    /** This test's ad reports, oldest first, as "type:adid" (type 2 exposure, 1 click), decrypted with the app's key. */
    private List<String> reports() throws Exception {
        List<String> out = new ArrayList<>();
        List<String> requests = server.requests();
        for (String r : requests.subList(served, requests.size())) {
            String prefix = "POST http://api.adserver.example/zsjh/PushAndroidAdDownloadAndView ";
            if (!r.startsWith(prefix)) continue;
            Map<String, String> form = new HashMap<>();
            for (String pair : r.substring(prefix.length()).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            out.add(AesCrypto.decrypt(form.get("type")) + ":" + AesCrypto.decrypt(form.get("adid")));
        }
        return out;
    }
}
