/*
 * Drives a full app start under Robolectric the way a person would. Device.start prepares the stub
 * server, the permissions and the media player. The package manager's launch intent is then
 * followed, the clock is run past the first screen, and every activity the app queued meanwhile is
 * followed in the order it was started. The first of those activities becomes the reported screen,
 * or the launcher screen stays if none were queued. Its visible view tree is printed with ids,
 * texts and bounds, and its decor view is drawn into a PNG at the path in the shot property.
 */
package mf.tingshu.xs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start the app" for a person: the stand-in server, then the manifest's LAUNCHER activity, the clock past the
 * splash, each activity the app starts; prints the visible views of the screen reached and writes a PNG of it.
 * Not matched by Surefire's default includes; run it with:
 *   mvn -q test -Dtest=LaunchApp [-Dshot=/path/out.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Device.start();
        Context ctx = RuntimeEnvironment.getApplication();
        // The package manager returns null when no activity declares MAIN/LAUNCHER, so the test
        // fails with a plain message instead of a NullPointerException inside Device.follow.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) throw new AssertionError("no LAUNCHER activity in the manifest");
        Activity screen = Device.follow(launch);
        System.out.println("== started " + screen.getClass().getName());
        // Moves simulated time 3500 ms so delayed work posted by the first screen can run and
        // start the next activity.
        Device.run(3500);
        Activity main = null;
        java.util.LinkedList<Intent> started = new java.util.LinkedList<>();
        // The queue of started intents is read newest first, so addFirst puts them back in the
        // order the app started them.
        for (Intent next = Device.nextStarted(); next != null; next = Device.nextStarted()) started.addFirst(next);
        for (Intent next : started) { // in the order the app started them: MainActivity first
            Activity activity = Device.follow(next);
            System.out.println("== started " + activity.getClass().getName());
            // Only the first activity followed is kept; the later ones are started and run but not
            // reported.
            if (main == null) main = activity;
            Device.run(1500);
        }
        if (main != null) screen = main;
        View decor = screen.getWindow().getDecorView();
        System.out.println("== screen " + screen.getClass().getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + " px)");
        dump(decor, 0);

        // Without -Dshot the file goes to target/screenshot.png, which is resolved against the
        // working directory and made absolute so its parent can be created.
        File out = new File(System.getProperty("shot", "target/screenshot.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        // The bitmap has the decor view's laid-out size; under the NATIVE graphics mode the canvas
        // really renders pixels, so the PNG shows the screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("== screenshot: " + out + " (" + out.length() + " bytes)");
    }

    private static void dump(View v, int depth) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids made at runtime have no resource entry, and the lookup then throws; such views
            // print without a name.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        // Prints left and top relative to the parent, then the size, for example " [0,48 360x96]".
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
