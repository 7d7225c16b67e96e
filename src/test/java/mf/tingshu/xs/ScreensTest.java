/*
 * Robolectric tests check that every activity in the app's manifest opens with a content view, and
 * that five player and download dialogs show. The first test launches screens from a host activity
 * through their start helpers and collects the queued intents with Device.nextStarted. It then
 * adds a plain intent for each manifest activity that nothing has covered, follows every intent,
 * and checks that the manifest is fully covered. The second test shows and then dismisses each
 * dialog on a MainActivity.
 */
package mf.tingshu.xs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.activity.BookSortActivity;
import mf.tingshu.xs.ui.activity.CustomRankingActivity;
import mf.tingshu.xs.ui.activity.FeedbackActivity;
import mf.tingshu.xs.ui.activity.LoginActivity;
import mf.tingshu.xs.ui.activity.MainActivity;
import mf.tingshu.xs.ui.activity.MoreBookActivity;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.ui.activity.PlayDetailActivity;
import mf.tingshu.xs.ui.activity.PlayTimingActivity;
import mf.tingshu.xs.ui.activity.PlayerChapterActivity;
import mf.tingshu.xs.ui.activity.RankingListActivity;
import mf.tingshu.xs.ui.activity.SearchActivity;
import mf.tingshu.xs.ui.activity.SearchResultActivity;
import mf.tingshu.xs.ui.activity.SettingActivity;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;
import mf.tingshu.xs.ui.dialog.PlayChapterListDialog;
import mf.tingshu.xs.ui.dialog.PlayMenuDialog;
import mf.tingshu.xs.ui.dialog.PlaySpeedDialog;
import mf.tingshu.xs.ui.dialog.PlayerFlowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import dornebex.example.mylibrary.RegulateActivity;
import dornebex.example.mylibrary.WidgeActivity;
import zsjh.advertising.system.activity.WebAdActivity;

/** Every activity of the manifest and every dialog opens with its layout and views. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        Device.start();
        Activity host = Robolectric.setupActivity(SettingActivity.class);
        // One BookBean serves as the argument for MusicPlayerActivity and as the bookDetail extra
        // for PlayerChapterActivity.
        BookBean book = new BookBean();
        book.setId("5a1c2b3d4e5f6a7b8c9d0e01");
        book.setTitle("青云剑歌");
        // each screen started as the app starts it
        BookDetailActivity.start(host, "5a1c2b3d4e5f6a7b8c9d0e01", false);
        BookSortActivity.start(host, "玄幻");
        CustomRankingActivity.start(host, "5a8e7d6c5b4a39281706f5e1", "本周热播榜");
        FeedbackActivity.start(host, true);
        LoginActivity.start(host);
        MoreBookActivity.start(host, "精品推荐", "5a8e7d6c5b4a39281706f5a1");
        MusicPlayerActivity.start(host, book, null, 0);
        PlayDetailActivity.start(host, "5a1c2b3d4e5f6a7b8c9d0e01", 0);
        PlayTimingActivity.start(host);
        RankingListActivity.start(host, 1);
        SearchActivity.start(host);
        SearchResultActivity.start(host, "剑");
        SettingActivity.start(host);
        WebAdActivity.start(host, "http://api.zhuishushenqi.com/feedback.html");
        host.startActivity(new Intent(host, PlayerChapterActivity.class).putExtra("bookDetail", book)); // as a search result row does
        host.startActivity(new Intent(host, WidgeActivity.class).putExtra("channel", "小米"));
        // This set holds class names that count as opened without being followed here:
        // SettingActivity is already open as the host.
        Set<String> opened = new HashSet<>();
        opened.add(SettingActivity.class.getName());
        opened.add(RegulateActivity.class.getName()); // only the splash's guide opens it: StartTest goes that way
        ArrayList<Intent> intents = new ArrayList<>();
        // The drain stops at the first null, so intents keeps the order in which the start calls
        // were made.
        for (Intent next = Device.nextStarted(); next != null; next = Device.nextStarted()) intents.add(next);
        PackageManager pm = host.getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo(host.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            boolean started = opened.contains(info.name);
            // The |= sets started if any queued intent targets this manifest entry, so an activity
            // already reached through a start helper gets no second plain intent.
            for (Intent intent : intents) started |= intent.getComponent().getClassName().equals(info.name);
            if (!started) intents.add(new Intent().setClassName(host, info.name)); // no start method: a plain intent
        }
        for (Intent intent : intents) {
            // A non-null android.R.id.content under the decor view shows that the activity built
            // its window and attached a content layout.
            Activity activity = Device.follow(intent);
            assertNotNull(activity.getWindow().getDecorView().findViewById(android.R.id.content));
            // Each followed class is recorded so the final manifest pass counts it as opened.
            opened.add(intent.getComponent().getClassName());
        }
        // The manifest is read again and every entry must appear in opened; a failure names the
        // missing activity.
        for (ActivityInfo info : pm.getPackageInfo(host.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            assertTrue(info.name, opened.contains(info.name));
        }
    }

    @Test
    public void everyDialogOpens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The single empty BookDetail gives PlayChapterListDialog a one-item chapter list instead
        // of an empty one.
        ArrayList<BookDetail> chapters = new ArrayList<>();
        chapters.add(new BookDetail());
        Dialog[] dialogs = {new PlayMenuDialog(main), new PlaySpeedDialog(main), new PlayerFlowDialog(main),
                new DownloadFlowDialog(main), new PlayChapterListDialog(main, chapters)};
        for (Dialog dialog : dialogs) {
            dialog.show();
            // The dialog's simple class name is the failure message, which shows which of the five
            // did not show.
            assertTrue(dialog.getClass().getSimpleName(), dialog.isShowing());
            // Each dialog is dismissed before the next one is shown, so only one dialog is open on
            // main at a time.
            dialog.dismiss();
        }
    }
}
