package mf.tingshu.xs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/** The person's device for tests and the launcher: the stand-in server, granted permissions, time and taps. */
public final class Device {
    private static StubServer server;

    private Device() {
    }

    /** Starts the stand-in server once per JVM and points the app's HTTP at it; grants the splash's permissions. */
    public static StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.startAsProxy();
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return server;
    }

    /** Lets background work finish and runs the main looper, the clock moving on by {@code millis}. */
    public static void run(long millis) throws InterruptedException {
        long step = 100;
        for (long t = 0; t <= millis; t += step) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /** Starts the activity that the app asked for last, as the system would. */
    public static Activity follow(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity intent the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
