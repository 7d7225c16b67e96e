package mf.tingshu.xs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import mf.tingshu.xs.utils.BookCacheUtil;
import mf.tingshu.xs.utils.OkHttpUtil;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import stubs.server.StubServer;

/** The person's device for tests and the launcher: the stand-in server, granted permissions, time and taps. */
public final class Device {
    private static StubServer server;
    private static OkHttpClient http; // the app's HTTP client as it was built, before any answer below
    /**
     * Written by the uncaught-exception handler on whichever thread failed and read on the test
     * thread, hence volatile.
     */
    private static volatile Throwable crash;

    private Device() {
    }

    /** Starts the stand-in server once per JVM and points the app's HTTP at it; grants the splash's permissions. */
    public static StubServer start() throws Exception {
        // Reset comes first. It also puts back the HTTP client without the previous test's
        // answers, before anything new is registered.
        freshProcess();
        // The server sits in a static field, so later starts in the same JVM reuse it, and its
        // request log keeps growing.
        if (server == null) {
            server = StubServer.startAsProxy();
        }
        // Cleared here so crash() reports only what failed since this start.
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            // Only the first exception is kept; later ones are printed and dropped.
            if (crash == null) crash = e;
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's MediaPlayer: a state it does not allow reports an error; with no source its duration is 0;
        // the served audio lasts 1 s
        DataSource none = DataSource.toDataSource("none");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(source.equals(none) ? 0 : 1000, 0));
        // Every new player starts on the "none" source, so asking its duration before the app sets
        // a source gives 0 rather than failing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            shadow.doSetDataSource(none);
        });
        bindServices(app);
        return server;
    }

    /** Each start is a new process: the app's singletons begin again (Robolectric keeps statics between tests). */
    private static void freshProcess() throws Exception {
        String[][] statics = {{"mf.tingshu.xs.model.store.UserPrefs", "instance"},
                {"mf.tingshu.xs.model.store.DataRepository", "instance"}, {"mf.tingshu.xs.model.store.DownloadManager", "instance"},
                {"mf.tingshu.xs.model.store.ReaderPrefs", "instance"}, {"mf.tingshu.xs.model.store.DatabaseManager", "instance"},
                {"mf.tingshu.xs.model.store.AppSettings", "instance"}, {"mf.tingshu.xs.ui.activity.PlayDetailActivity", "instance"},
                {"mf.tingshu.xs.ui.activity.PlayDetailActivity", "chapters"},
                {"mf.tingshu.xs.ui.activity.MusicPlayerActivity", "instance"}, {"mf.tingshu.xs.event.RxBus", "instance"},
                {"mf.tingshu.xs.utils.SpUtil", "instance"}, {"mf.tingshu.xs.utils.OnlineParameterManager", "instance"},
                {"mf.tingshu.xs.utils.ExitUtil", "instance"}, {"zsjh.advertising.system.a.DownloadBus", "instance"},
                {"zsjh.advertising.system.spread.BookCoverManager", "instance"},
                {"zsjh.advertising.system.spread.SpreadAdManager", "sInstance"}, {"dornebex.example.mylibrary.RegulateActivity", "instance"}};
        // Each field is nulled so the next getInstance() builds a new one. A renamed class or
        // field fails the start here with an exception. The fields must not be final, or the set
        // throws.
        for (String[] s : statics) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field guide = Class.forName("mf.tingshu.xs.utils.OnlineParameterManager").getDeclaredField("guideSetting");
        guide.setAccessible(true);
        guide.set(null, "");
        // ButterKnife turns this flag off on a click and back on from a posted runnable. If a test
        // ends before that runnable runs, the next test's first click would be ignored.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        ReflectionHelpers.setStaticField(Class.forName("zsjh.advertising.system.b.InitConfiguration"), "instance", null);
        ReflectionHelpers.setStaticField(Class.forName("zsjh.advertising.system.spread.AdBaseManager"), "listener", null);
        ReflectionHelpers.setStaticField(Class.forName("zsjh.advertising.system.utils.DownloadUtils"), "downloadQueue", new HashMap<String, String>());
        // 0 so the first click of a test is never taken as too soon after the last test's click.
        ReflectionHelpers.setStaticField(Class.forName("mf.tingshu.xs.utils.ClickThrottle"), "lastClickTime", 0L);
        // http is set by the first intercept() only; until then the client has no added
        // interceptors and is left as it is.
        if (http != null) ReflectionHelpers.setField(OkHttpUtil.getInstance(), "client", http);
        // Rebuilt from the current app folder and ending in a separator: a root of "/f" gives
        // "/f/book_cache/".
        ReflectionHelpers.setStaticField(BookCacheUtil.class, "cacheRoot", BookCacheUtil.getCacheRoot() + File.separator + "book_cache" + File.separator);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear(); // its roots, per app folder
        // as on a device, the public Download folder is on the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** As the system does: a bindService to one of the app's services gets that service's binder. */
    @SuppressWarnings("unchecked")
    private static void bindServices(Application app) throws Exception {
        // Every service in the manifest is created once per start, whether or not the app ever
        // binds to it.
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Intent intent = new Intent().setClassName(app, info.name);
            Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(info.name), intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        }
    }

    /** Until the next start, the server answers each request whose URL contains {@code part} with this JSON. */
    public static void answer(String part, String json) {
        answer(part, json, Integer.MAX_VALUE);
    }

    /** Until the next start, the server answers the next {@code times} requests whose URL contains {@code part} with this JSON. */
    public static void answer(String part, String json, int times) {
        // Shared by all requests this interceptor sees. With times 2, the first two matches are
        // answered (counter 2, then 1); the third sees 0 and goes to the server.
        AtomicInteger left = new AtomicInteger(times);
        intercept(part, chain -> left.getAndDecrement() <= 0 ? chain.proceed(chain.request()) : new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build());
    }

    /** Until the next start, each request of the app's HTTP whose URL contains {@code part} goes through {@code how}. */
    public static void intercept(String part, Interceptor how) {
        // Each call wraps the client already in place, so interceptors pile up until the next
        // start. For overlapping parts, the earliest registered one sees the request first.
        OkHttpClient client = ReflectionHelpers.getField(OkHttpUtil.getInstance(), "client");
        // Only the very first client is kept, so start() can drop every interceptor at once.
        if (http == null) http = client;
        ReflectionHelpers.setField(OkHttpUtil.getInstance(), "client", client.newBuilder().addInterceptor(chain ->
                chain.request().url().toString().contains(part) ? how.intercept(chain) : chain.proceed(chain.request())).build());
    }

    /** As on a device, an exception that no code catches on a background thread ends the app: the first since the start. */
    public static Throwable crash() {
        return crash;
    }

    /**
     * The person drags the list down from its top and lets go: the spinner starts. SwipeRefreshLayout calls its
     * listener when the spinner's move animation ends, which takes drawn frames that Robolectric does not make, so
     * the listener it holds is called here as that animation end would.
     */
    public static void pullToRefresh(ScrollRefreshRecyclerView rv) throws Exception {
        RecyclerView list = rv.getRecyclerView();
        // SwipeRefreshLayout takes the drag only while the list cannot scroll up; the measure and
        // layout apply the scroll at once.
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        long t = SystemClock.uptimeMillis();
        float x = rv.getWidth() / 2f;
        // Down at y 10, then 20 moves 30 px apart up to y 600 (590 px of drag in all), and the up
        // comes 100 ms after the last move.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(rv.isRefreshing());
        // A private field of SwipeRefreshLayout, so rv must be one.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(rv)).onRefresh();
    }

    /** Lets background work finish and runs the main looper, the clock moving on by {@code millis}. */
    public static void run(long millis) throws InterruptedException {
        // The loop includes both ends. run(500) idles six times, moving the clock 600 ms and
        // sleeping 120 ms; run(0) still moves it 100 ms.
        long step = 100;
        for (long t = 0; t <= millis; t += step) {
            // Real time for background threads to post their results; idling the main looper then
            // delivers them.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /**
     * Starts the activity that the app asked for last, as the system would: the screen is laid out (its first frame)
     * before the callbacks it queued, such as a bound service's connection, are delivered.
     */
    public static Activity follow(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
            Activity activity = controller.get();
            // An activity that finished itself during create or resume gets no window and no
            // frame.
            if (!activity.isFinishing()) {
                View decor = activity.getWindow().getDecorView();
                // makeVisible adds the window through mDecor, so mDecor is set first.
                ReflectionHelpers.setField(Activity.class, activity, "mDecor", decor);
                // Runs with the main looper paused, so nothing it posts, such as a service
                // connection, is delivered before the traversal below.
                shadowOf(Looper.getMainLooper()).runPaused(() -> ReflectionHelpers.callInstanceMethod(Activity.class, activity, "makeVisible"));
                ReflectionHelpers.callInstanceMethod(decor.getParent(), "doTraversal"); // the ViewRootImpl's first frame
            }
            return controller.visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity intent the app started, or null. */
    public static Intent nextStarted() {
        // Each call takes the intent off Robolectric's list, so a second call returns another one
        // or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
