/*
 * Robolectric tests that drive the two player screens and check titles, time labels, the play
 * icon, stored preferences, history, and which paths the server was asked for. MusicPlayerActivity
 * plays through an ExoPlayer held by MusicService; PlayDetailActivity plays through the
 * MediaPlayer of MediaService. Before each test, setUp calls Device.start, notes how many requests
 * the server already has so that requested() sees only this test's requests, and makes Wi-Fi the
 * active network. play() keeps one MusicPlayerActivity in the field running and hands later starts
 * to it as new intents; tearDown releases that activity's ExoPlayer. Time moves through Device.run
 * and fastForward, and private app fields are reached with ReflectionHelpers.
 */
package mf.tingshu.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import mf.tingshu.xs.model.store.AppSettings;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.service.MediaService;
import mf.tingshu.xs.service.MusicService;
import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.activity.ErrorCorrectionActivity;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.ui.activity.PlayDetailActivity;
import mf.tingshu.xs.ui.activity.PlayTimingActivity;
import mf.tingshu.xs.ui.activity.TransferActivity;
import mf.tingshu.xs.ui.dialog.PlayChapterListDialog;
import mf.tingshu.xs.ui.dialog.PlayMenuDialog;
import mf.tingshu.xs.ui.dialog.PlaySpeedDialog;
import mf.tingshu.xs.ui.dialog.PlayerFlowDialog;
import mf.tingshu.xs.ui.fragment.PlayDiskFragment;
import mf.tingshu.xs.utils.BookCacheUtil;
import mf.tingshu.xs.utils.OkHttpUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.StubServer;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.ChapterDetail;

/** The players (J15, J15b) and what hangs on them: speed, sleep timer, menu, chapter list, mobile data, network, return. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerTest {
    // stubs/data/books.json
    private static final String BOOK = "5a1c2b3d4e5f6a7b8c9d0e02"; // 星河武帝, 25 chapters of 1 s audio
    private static final String LONG_BOOK = "5a1c2b3d4e5f6a7b8c9d0e06"; // 雾港迷踪, 24 chapters of 60 s audio
    private static final String VIP_BOOK = "5a1c2b3d4e5f6a7b8c9d0e01"; // 青云剑歌, VIP from the 22nd chapter
    private static final String TEXT_BOOK = "5a1c2b3d4e5f6a7b8c9d0e03"; // 灵山问道, text only

    /**
     * The server returned by Device.start; requested() reads its request list from requestsBefore
     * onward.
     */
    private StubServer server;
    private Application app;
    /**
     * The one MusicPlayerActivity that play() opens and then reuses. Tests that want a new one, or
     * that released its player themselves, set it to null so that play() and tearDown act
     * accordingly.
     */
    private MusicPlayerActivity running;
    /**
     * The index into server.requests() where the requests of interest begin. Tests move it forward
     * after requests they don't want counted, such as their own fetch of a file or the load of the
     * first chapter.
     */
    private int requestsBefore;

    @Before
    public void setUp() throws Exception {
        server = Device.start();
        requestsBefore = server.requests().size();
        app = RuntimeEnvironment.getApplication();
        // Wi-Fi is the default, so only tests that switch to TYPE_MOBILE meet the mobile-data
        // dialog.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        // running is null when the test never opened MusicPlayerActivity, or when it cleared the
        // field after releasing the player itself.
        if (running != null) {
            exo(running).release(); // the device is put away: no more audio from this test
        }
    }

    // ---- J15 the player ----

    @Test
    public void chapterPlaysFromItsContentUrlAndKeepsTheHistory() throws Exception {
        // The chapter index is zero-based: index 2 gives the title numbered 3 and a request for
        // the file 2.mp3.
        MusicPlayerActivity player = play(LONG_BOOK, 2);
        assertEquals("第3集", text(player, R.id.play_title_tv));
        assertTrue(requested("/audio/" + LONG_BOOK + "/2.mp3"));
        Device.run(3000);
        // LONG_BOOK's chapters are served as 60 s of audio, which the duration label formats as
        // 1:00.
        assertEquals("1:00", text(player, R.id.tv_duration));
        assertTrue(text(player, R.id.tv_current_time), seconds(player) >= 3);
        ChapterDetail history = DataRepository.getInstance().getHistory(LONG_BOOK);
        assertEquals("5a1c2b3d4e5f6a7b8c9d1e06-2", history.getRemark());
        // pageCount holds the zero-based chapter index that play() was given.
        assertEquals(2, history.getPageCount());
        // The history stores the position in milliseconds, so whole seconds must match the label:
        // for example, 3400 ms gives 3, next to a label of 0:03.
        assertEquals(seconds(player), history.getSortOrder() / 1000);
    }

    @Test
    public void downloadedChapterPlaysFromItsFile() throws Exception {
        // The file is fetched straight from the server and written where BookCacheUtil puts this
        // chapter's audio, so the player finds it as if it had been downloaded.
        String url = "http://statics.zhuishushenqi.com/audio/" + LONG_BOOK + "/0.mp3";
        File file = new File(BookCacheUtil.getAudioPath(LONG_BOOK, "5a1c2b3d4e5f6a7b8c9d1e06-0"));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), OkHttpUtil.getInstance().get(url).execute().body().bytes()); // an earlier download
        // The index is reset after that fetch, so the checks below see only the player's requests.
        requestsBefore = server.requests().size();
        MusicPlayerActivity player = play(LONG_BOOK, 0);
        Device.run(2000);
        assertEquals("1:00", text(player, R.id.tv_duration));
        assertTrue(seconds(player) >= 2);
        // Neither the chapter lookup nor the audio is fetched, so the 1:00 duration and the moving
        // position must come from the local file.
        assertFalse(requested("/chapter/"));
        assertFalse(requested("/0.mp3"));
    }

    @Test
    public void buttonsSkip15SecondsPauseAndTheSeekBarMoves() throws Exception {
        MusicPlayerActivity player = play(LONG_BOOK, 0);
        // One forward press plus about a second of playback must land between 15 and 18 s; the
        // upper bound allows for the time Device.run lets pass.
        player.findViewById(R.id.iv_forward_btn).performClick();
        Device.run(1000);
        assertTrue(text(player, R.id.tv_current_time), seconds(player) >= 15 && seconds(player) <= 18);
        // Falling back from about 16 s lands near the start, at most 3 s.
        player.findViewById(R.id.iv_fall_back_btn).performClick();
        Device.run(1000);
        assertTrue(text(player, R.id.tv_current_time), seconds(player) <= 3);

        // This press pauses. The label is read a second later, so the pause has taken effect
        // before the 3 s comparison.
        player.findViewById(R.id.iv_start_play).performClick();
        Device.run(1000);
        String paused = text(player, R.id.tv_current_time);
        Device.run(3000);
        assertEquals(paused, text(player, R.id.tv_current_time));
        // While paused the button shows ic_player_start; while playing it shows ic_player_pasue.
        assertEquals(R.drawable.ic_player_start, icon(player));
        player.findViewById(R.id.iv_start_play).performClick();
        Device.run(3000);
        assertEquals(R.drawable.ic_player_pasue, icon(player));

        // Dropping the thumb at 99% of 60 s puts the position near 59.4 s. Within the next 3 s the
        // chapter ends and the player moves to index 1, requesting 1.mp3.
        drag((SeekBar) player.findViewById(R.id.seek_bar), 0.99f);
        Device.run(3000);
        assertEquals("第2集", text(player, R.id.play_title_tv));
        assertTrue(requested("/audio/" + LONG_BOOK + "/1.mp3"));
    }

    @Test
    public void previousAndNextStopAtTheEndsOfTheList() throws Exception {
        // Starting at index 1, one press of previous reaches the first chapter; the second press
        // has nowhere to go, so it only shows a toast and the title stays the same.
        MusicPlayerActivity player = play(LONG_BOOK, 1);
        player.findViewById(R.id.iv_left_play_btn).performClick();
        assertEquals("第1集", text(player, R.id.play_title_tv));
        player.findViewById(R.id.iv_left_play_btn).performClick();
        assertEquals("已经到头了", ShadowToast.getTextOfLatestToast());
        Device.run(1500);
        assertEquals("第1集", text(player, R.id.play_title_tv));

        // play() hands index 22 to the same activity. One next press reaches index 23, the last of
        // 24, and a further press only shows the end-of-list toast.
        play(LONG_BOOK, 22);
        player.findViewById(R.id.iv_right_play_btn).performClick();
        assertEquals("第24集", text(player, R.id.play_title_tv));
        player.findViewById(R.id.iv_right_play_btn).performClick();
        assertEquals("已经到末尾了", ShadowToast.getTextOfLatestToast());
        Device.run(1500);
        assertEquals("第24集", text(player, R.id.play_title_tv));
        assertTrue(requested("/audio/" + LONG_BOOK + "/23.mp3"));
    }

    @Test
    public void aRingingCallPausesAndHangingUpResumes() throws Exception {
        MusicPlayerActivity player = play(LONG_BOOK, 0);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Robolectric's TelephonyManager shadow tells registered listeners about the new call
        // state. Ringing must pause playback and freeze the label; going idle must resume, so at
        // least 3 s show after 3 s of running.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Device.run(500);
        assertEquals(R.drawable.ic_player_start, icon(player));
        String atRing = text(player, R.id.tv_current_time);
        Device.run(3000);
        assertEquals(atRing, text(player, R.id.tv_current_time));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Device.run(3000);
        assertTrue(seconds(player) >= 3);
    }

    @Test
    public void theServiceEndsWithOrWithoutThePlayerReleasedFirst() throws Exception {
        // playerBinder is an instance of an inner class, and its enclosing MusicService is read
        // through the this$0 field.
        MusicService service = ReflectionHelpers.getField(ReflectionHelpers.getField(play(LONG_BOOK, 0), "playerBinder"), "this$0");
        SimpleExoPlayer exo = exo(running);
        // The player must be active first; otherwise the idle check after onDestroy would pass
        // without showing anything.
        assertNotEquals(Player.STATE_IDLE, exo.getPlaybackState());
        service.onDestroy(); // the system ends the service while a chapter plays
        assertEquals(Player.STATE_IDLE, exo.getPlaybackState()); // released

        Device.start(); // another run of the app: the player releases the service's player while it plays
        // Clearing the field makes play() build a new activity instead of sending an intent to the
        // old one.
        running = null;
        MusicService.PlayerBinder binder = ReflectionHelpers.getField(play(LONG_BOOK, 0), "playerBinder");
        binder.release();
        // Cleared again so that tearDown does not release a player that was already released.
        running = null;
        // There are no assertions in this half. It passes as long as running on after the release,
        // and then onDestroy, throw nothing.
        Device.run(2000);
        ReflectionHelpers.<MusicService>getField(binder, "this$0").onDestroy(); // its last binding goes
    }

    @Test
    public void diskResumesWithTheCoverOfTheBookNowPlaying() throws Exception {
        // Playing LONG_BOOK first means the disk page has already shown another cover. Resuming
        // must load BOOK's cover, not the first one.
        play(LONG_BOOK, 0);
        MusicPlayerActivity player = play(BOOK, 0);
        PlayDiskFragment disk = ReflectionHelpers.getField(player, "diskFragment");
        disk.pauseDisk();
        disk.resumeDisk();
        Object cover = player.findViewById(R.id.play_book_cover).getTag(); // Glide's request for the view
        // The model is the cover URL that play() set on the BookBean.
        assertEquals("http://statics.zhuishushenqi.com/cover/" + BOOK + ".png", ReflectionHelpers.getField(cover, "model"));
    }

    @Test
    public void vipAndTextChaptersAreNotPlayed() throws Exception {
        // Index 21 is the VIP chapter: the chapter lookup is made, but no audio for this book is
        // requested.
        MusicPlayerActivity player = play(VIP_BOOK, 21);
        assertEquals("第22集", text(player, R.id.play_title_tv));
        assertTrue(requested("/chapter/"));
        assertFalse(requested("/audio/" + VIP_BOOK));

        // Device.nextStarted gives the intent that start issued; openPlayDetail builds the screen
        // from it.
        PlayDetailActivity.start(player, VIP_BOOK, 21);
        openPlayDetail(Device.nextStarted());
        Device.run(2000);
        assertEquals("付费章节", ShadowToast.getTextOfLatestToast());

        PlayDetailActivity.start(player, TEXT_BOOK, 0);
        PlayDetailActivity text = openPlayDetail(Device.nextStarted());
        Device.run(2000);
        assertEquals("这是小说，不是有声书", ShadowToast.getTextOfLatestToast());
        // Pressing play on a text-only book gives the longer toast, and no audio request follows.
        text.findViewById(R.id.iv_start_play).performClick();
        assertEquals("这是小说，不是有声书，无法播放", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("/audio/"));
    }

    // ---- J15b the MediaPlayer screen (nothing in the tree opens it) ----

    @Test
    public void playDetailPlaysAnMp3Chapter() throws Exception {
        // A plain Activity built by Robolectric is enough as the context that starts the screen.
        PlayDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), BOOK, 2);
        PlayDetailActivity screen = openPlayDetail(Device.nextStarted());
        Device.run(3000);
        assertEquals("第3集", text(screen, R.id.play_title_tv));
        assertEquals("1:00", text(screen, R.id.tv_duration));
        // A label starting with 0:0 means the position is still under 10 s.
        assertTrue(text(screen, R.id.tv_current_time), text(screen, R.id.tv_current_time).startsWith("0:0"));
        assertEquals(BOOK, DataRepository.getInstance().getHistory(BOOK).getChapterId());
        screen.findViewById(R.id.iv_right_play_btn).performClick();
        Device.run(2000);
        assertEquals("第4集", text(screen, R.id.play_title_tv));
    }

    @Test
    public void playDetailShowsTheChapterWhenTheBookComesAfterItsChapters() throws Exception {
        CountDownLatch chaptersHandled = new CountDownLatch(1);
        // The latch holds the book-detail request on its call's thread until the chapter list has
        // been handled, which reverses the usual order of the two answers.
        Device.intercept("/book/" + BOOK, chain -> { // the book's detail answers after its chapter list
            try {
                chaptersHandled.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // intercept may throw only IOException, so the interruption is passed on as
                // InterruptedIOException.
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        });
        PlayDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), BOOK, 2);
        PlayDetailActivity screen = openPlayDetail(Device.nextStarted());
        // Polls in 100 ms steps, up to 100 times (10 s), until a /chapter/ request shows that the
        // chapter list was handled. One more step follows before the book request is released.
        for (int i = 0; i < 100 && !requested("/chapter/"); i++) Device.run(100); // asked after the chapter list came
        Device.run(100);
        chaptersHandled.countDown();
        Device.run(2000);
        assertEquals("第3集", text(screen, R.id.play_title_tv));
    }

    @Test
    public void chapterButtonsOfEitherPlayerWaitForTheChapterList() throws Exception {
        PlayDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), LONG_BOOK, 0);
        PlayDetailActivity screen = openPlayDetail(Device.nextStarted());
        Device.run(2000); // a book's list has come; the screen is then given another book
        // Port 0 lets the system pick a free port. Nothing ever reads from this socket, so a
        // connection to it gets no reply while the property points there.
        ServerSocket silent = new ServerSocket(0); // the book server has not answered yet
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        try {
            BookBean book = new BookBean();
            book.setId(BOOK);
            MusicPlayerActivity.start(app, book, null, 2);
            running = (MusicPlayerActivity) Device.follow(Device.nextStarted());
            running.findViewById(R.id.iv_right_play_btn).performClick();
            // With no chapter list yet, next and previous refuse with the end and start toasts
            // instead of moving.
            assertEquals("已经到末尾了", ShadowToast.getTextOfLatestToast());
            running.findViewById(R.id.iv_left_play_btn).performClick();
            assertEquals("已经到头了", ShadowToast.getTextOfLatestToast());

            PlayDetailActivity.start(running, BOOK, 2);
            // The screen still holds LONG_BOOK's list while it is given BOOK, and its buttons must
            // wait for BOOK's list as well.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen, Device.nextStarted());
            screen.findViewById(R.id.iv_right_play_btn).performClick();
            assertEquals("已经到末尾了", ShadowToast.getTextOfLatestToast());
            screen.findViewById(R.id.iv_left_play_btn).performClick();
            assertEquals("已经到头了", ShadowToast.getTextOfLatestToast());
            screen.findViewById(R.id.play_collect_btn).performClick(); // nor is the book before it collected
            assertTrue(DataRepository.getInstance().getCollects().isEmpty());
        } finally {
            // Restored in finally so that later requests reach the server even when an assertion
            // above failed.
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            silent.close();
        }
        Device.run(3000); // the cut-off requests are made again
        assertEquals("第3集", text(screen, R.id.play_title_tv));
    }

    @Test
    public void chapterAnswerWithoutTheListIsReported() throws Exception {
        String error = "{\"ok\":false}"; // an error reply of the server: no chapters in it
        Device.answer("/toc/", error, 1);
        MusicPlayerActivity player = play(BOOK, 0);
        // The MusicPlayerActivity must handle the error reply without a crash being reported.
        assertNull(Device.crash());
        PlayDetailActivity.start(player, BOOK, 0);
        // Cleared so that showedToast below sees only toasts from the PlayDetailActivity.
        ShadowToast.reset();
        // once: on an error reply while online, this screen asks again at once, for as long as the error lasts
        Device.answer("/toc/", error, 1);
        openPlayDetail(Device.nextStarted());
        Device.run(1000);
        assertTrue(ShadowToast.showedToast("网络请求失败，请重试"));
        assertNull(Device.crash());
    }

    @Test
    public void playDetailResumesOnlyWhatALostNetworkPaused() throws Exception {
        PlayDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), BOOK, 2);
        PlayDetailActivity screen = openPlayDetail(Device.nextStarted());
        Device.run(3000);
        assertEquals(R.drawable.ic_player_pasue, icon(screen));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the broadcast must make the screen pause; bringing Wi-Fi back
        // must resume it.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.run(500);
        assertEquals(R.drawable.ic_player_start, icon(screen));
        network(ConnectivityManager.TYPE_WIFI);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.run(500);
        assertEquals(R.drawable.ic_player_pasue, icon(screen));

        // A pause the person made must survive another connectivity broadcast; only a pause caused
        // by the lost network is undone.
        screen.findViewById(R.id.iv_start_play).performClick(); // the person pauses
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.run(500);
        assertEquals(R.drawable.ic_player_start, icon(screen));
        // The MediaPlayer itself is checked, not just the icon, to show that playback really
        // stopped.
        assertFalse(ReflectionHelpers.<MediaService>getField(ReflectionHelpers.getField(screen, "binder"), "mediaService").mediaPlayer.isPlaying());
    }

    @Test
    public void backSendsEitherPlayerBehindAndPlaybackGoesOn() throws Exception {
        MusicPlayerActivity player = play(LONG_BOOK, 0);
        back(player);
        // Back moves the screen behind instead of finishing it, and the ExoPlayer keeps
        // playWhenReady set.
        assertFalse(player.isFinishing());
        assertTrue(exo(player).getPlayWhenReady());

        PlayDetailActivity.start(player, BOOK, 2);
        PlayDetailActivity screen = openPlayDetail(Device.nextStarted());
        Device.run(2000);
        back(screen);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void playDetailGoesOnPastAChapterItsPlayerCannotOpen() throws Exception {
        // ShadowMediaPlayer throws this IOException when the given URL is set as the data source.
        // The screen must still show the chapter, and next must play chapter 4 with its 60 s
        // duration.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://statics.zhuishushenqi.com/audio/" + BOOK + "/2.mp3"),
                new IOException("unreachable"));
        PlayDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), BOOK, 2);
        PlayDetailActivity screen = openPlayDetail(Device.nextStarted());
        Device.run(2000);
        assertEquals("第3集", text(screen, R.id.play_title_tv));
        screen.findViewById(R.id.iv_right_play_btn).performClick();
        Device.run(2000);
        assertEquals("第4集", text(screen, R.id.play_title_tv));
        assertEquals("1:00", text(screen, R.id.tv_duration));
    }

    // ---- J16 speed ----

    @Test
    public void speedDialogStoresTheRateAndThePlayerTakesIt() throws Exception {
        MusicPlayerActivity player = play(BOOK, 0);
        player.findViewById(R.id.play_speed_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PlaySpeedDialog);
        dialog.findViewById(R.id.play_speed_15).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1.5X", text(player, R.id.play_speed_tv));
        // The rate is saved under shared_read_bg, the key the code uses, and is also applied to
        // the ExoPlayer's playback parameters.
        assertEquals(1.5f, prefs().getFloat("shared_read_bg", 0), 0);
        assertEquals(1.5f, exo(player).getPlaybackParameters().speed, 0);
    }

    // ---- J17 sleep timer ----

    @Test
    public void sleepTimerOfTenMinutesPausesThePlayer() throws Exception {
        MusicPlayerActivity player = play(LONG_BOOK, 0);
        player.findViewById(R.id.play_timing_btn).performClick();
        Activity timing = Device.follow(Device.nextStarted());
        timing.findViewById(R.id.timing_rb_10).performClick();
        assertTrue(prefs().getBoolean("shared_timing_is_open", false));
        // Type 1 with the value 10 is the ten-minute choice.
        assertEquals(1, prefs().getInt("shared_timing_type", 0));
        assertEquals(10, prefs().getInt("shared_timing_time", 0));
        timing.findViewById(R.id.timing_back_btn).performClick();
        Intent back = Device.nextStarted();
        assertEquals(MusicPlayerActivity.class.getName(), back.getComponent().getClassName());
        // The timer screen's back button starts MusicPlayerActivity, and that intent is delivered
        // to the running instance.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(player, back);

        // At 540 s playback must still run; 75 s more makes 615 s, past the 600 s of the timer, so
        // the player pauses and the switch is cleared.
        fastForward(9 * 60);
        assertEquals(R.drawable.ic_player_pasue, icon(player));
        fastForward(75);
        assertEquals(R.drawable.ic_player_start, icon(player));
        assertFalse(exo(player).getPlayWhenReady());
        assertFalse(prefs().getBoolean("shared_timing_is_open", true));
    }

    @Test
    public void chapterTimerStopsAfterTheChosenNumberOfChapters() throws Exception {
        MusicPlayerActivity player = play(LONG_BOOK, 0);
        player.findViewById(R.id.play_timing_btn).performClick();
        Activity timing = Device.follow(Device.nextStarted());
        // Type 2 with the value 2 stops after two chapters.
        timing.findViewById(R.id.set_rb_2).performClick();
        assertEquals(2, prefs().getInt("shared_timing_type", 0));
        assertEquals(2, prefs().getInt("shared_timing_time", 0));
        // The first drag ends chapter 1 and moves to chapter 2. The second drag ends chapter 2,
        // which should stop the player: index 2 is never requested and the icon shows start.
        drag((SeekBar) player.findViewById(R.id.seek_bar), 0.99f);
        Device.run(3000);
        assertEquals("第2集", text(player, R.id.play_title_tv));
        drag((SeekBar) player.findViewById(R.id.seek_bar), 0.99f);
        Device.run(3000);
        assertEquals("第2集", text(player, R.id.play_title_tv));
        assertFalse(requested("/audio/" + LONG_BOOK + "/2.mp3"));
        assertEquals(R.drawable.ic_player_start, icon(player));
        assertFalse(prefs().getBoolean("shared_timing_is_open", true));
    }

    @Test
    public void timerScreenShowsTheSavedChoiceAgain() throws Exception {
        PlayTimingActivity.start(app);
        Device.follow(Device.nextStarted()).findViewById(R.id.timing_rb_120).performClick(); // a bottom-row time
        assertEquals(120, prefs().getInt("shared_timing_time", 0));
        PlayTimingActivity.start(app);
        Activity again = Device.follow(Device.nextStarted());
        assertTrue(((RadioButton) again.findViewById(R.id.timing_rb_120)).isChecked());

        again.findViewById(R.id.set_rb_8).performClick(); // a bottom-row count
        assertEquals(2, prefs().getInt("shared_timing_type", 0));
        assertEquals(8, prefs().getInt("shared_timing_time", 0));
        PlayTimingActivity.start(app);
        again = Device.follow(Device.nextStarted());
        assertTrue(((RadioButton) again.findViewById(R.id.set_rb_8)).isChecked());
        // Choosing a count leaves the time button unchecked, so the screen restores only the last
        // saved choice.
        assertFalse(((RadioButton) again.findViewById(R.id.timing_rb_120)).isChecked());
    }

    // ---- J18 menu ----

    @Test
    public void menuRepeatsOneChapterSetsTheVolumeAndOpensBookAndReport() throws Exception {
        MusicPlayerActivity player = play(LONG_BOOK, 0);
        player.findViewById(R.id.play_menu_btn).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof PlayMenuDialog);
        ((SeekBar) menu.findViewById(R.id.menu_volume_seekbar)).setProgress(3);
        assertEquals(3, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        menu.findViewById(R.id.menu_player_mode).performClick();
        // The mode button switches to single-chapter repeat, saved as 1.
        assertEquals("单集循环", ((TextView) menu.findViewById(R.id.menu_player_mode_tv)).getText().toString());
        assertEquals(1, prefs().getInt("shared_player_mode", 0));
        // In repeat mode the end of chapter 1 replays it from the start instead of requesting
        // 1.mp3.
        drag((SeekBar) player.findViewById(R.id.seek_bar), 0.99f);
        Device.run(3000);
        assertEquals("第1集", text(player, R.id.play_title_tv));
        assertTrue(text(player, R.id.tv_current_time), seconds(player) <= 3);
        assertFalse(requested("/audio/" + LONG_BOOK + "/1.mp3"));

        player.findViewById(R.id.play_menu_btn).performClick();
        menu.findViewById(R.id.menu_bookdetail).performClick();
        Intent detail = Device.nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The menu hands the book page the current book as the extra_book_bean parcelable.
        assertEquals(LONG_BOOK, ((BookBean) detail.getParcelableExtra("extra_book_bean")).getId());
        player.findViewById(R.id.play_menu_btn).performClick();
        menu.findViewById(R.id.menu_feedback).performClick();
        assertEquals(ErrorCorrectionActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
    }

    // ---- J19 chapter-list dialog (no screen in the tree opens it) ----

    @Test
    public void chapterListDialogMarksTheTappedChapter() throws Exception {
        MusicPlayerActivity player = play(BOOK, 0);
        List<BookDetail> chapters = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // A hand-made list of 3 chapters, so rows and indexes are known without the server.
            chapters.add(new BookDetail(BOOK + "-" + i, "第" + (i + 1) + "集", "", BOOK, i));
        }
        List<Integer> picked = new ArrayList<>();
        PlayChapterListDialog dialog = new PlayChapterListDialog(player, chapters);
        dialog.setListener(picked::add);
        dialog.show();
        Device.run(200);
        RecyclerView list = dialog.findViewById(R.id.list_scroll_rv);
        // Tapping row 1 reports index 1 to the listener and marks only that chapter as finished.
        list.getChildAt(1).performClick();
        assertEquals(1, (int) picked.get(0));
        assertTrue(chapters.get(1).isFinished());
        assertFalse(chapters.get(0).isFinished());
        // The order button reverses the list, so the first row then shows the last chapter.
        dialog.findViewById(R.id.list_order_btn).performClick();
        Device.run(200);
        assertEquals("倒叙", ((TextView) dialog.findViewById(R.id.list_order_btn_tv)).getText().toString());
        assertEquals("第3集", ((TextView) list.getChildAt(0).findViewById(R.id.play_list_name)).getText().toString());
    }

    // ---- J20 mobile-data warning ----

    @Test
    public void mobileDataWarningAllowedTodayIsNotShownAgain() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        MusicPlayerActivity player = play(BOOK, 0);
        Dialog flow = ShadowDialog.getLatestDialog();
        assertTrue(flow instanceof PlayerFlowDialog);
        assertTrue(flow.isShowing());
        // While the warning is up, playback has not started.
        assertEquals(R.drawable.ic_player_start, icon(player));
        flow.findViewById(R.id.flow_allow_today).performClick();
        // Allowing for today stores today's date in yyyy-MM-dd form, the same form the next test
        // writes for yesterday.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs().getString("shared_flow_time", ""));
        Device.run(3000);
        assertTrue(requested("/audio/" + BOOK + "/2.mp3"));
        assertFalse(flow.isShowing());
        // Only this one dialog was shown in the whole test, so playing on did not raise the
        // warning again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void mobileDataWarningComesBackNextDayUnlessAlwaysAllowed() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        // 24 * 3600 * 1000L is 86,400,000 ms, one day before now.
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        prefs().edit().putString("shared_flow_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(yesterday))).commit();
        play(BOOK, 0);
        Dialog flow = ShadowDialog.getLatestDialog();
        assertTrue(flow.isShowing());
        flow.findViewById(R.id.flow_always_allow).performClick();
        // Allowing always stores 1 under shared_flow_dialog.
        assertEquals(1, prefs().getInt("shared_flow_dialog", 0));
        Device.run(3000);
        assertTrue(requested("/audio/" + BOOK + "/2.mp3"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    // ---- J21 network changes ----

    @Test
    public void leavingWifiWarnsThePlayerAndResetsTheDownloadPrompt() throws Exception {
        MusicPlayerActivity player = play(LONG_BOOK, 0);
        // The setting is turned off first, so finding it true again shows that leaving Wi-Fi
        // resets it.
        AppSettings.getInstance().setMobileDownload(false);
        // On Wi-Fi, no dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());
        network(ConnectivityManager.TYPE_MOBILE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.run(500);
        assertTrue(prefs().getBoolean("shared_mobile_download", false));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayerFlowDialog);
        assertEquals(R.drawable.ic_player_start, icon(player));
    }

    // ---- J35 return through TransferActivity ----

    @Test
    public void transferReturnsToThePlayingChapter() throws Exception {
        MusicPlayerActivity player = play(LONG_BOOK, 3);
        // The index is reset after the chapter has loaded, so the checks below see only what the
        // return causes.
        requestsBefore = server.requests().size();
        Robolectric.buildActivity(TransferActivity.class).setup();
        Intent back = Device.nextStarted();
        assertEquals(MusicPlayerActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isBack", false));
        // Handing back the isBack intent must keep the playing chapter: no new chapter lookup, no
        // audio request, and still playing.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(player, back);
        Device.run(2000);
        assertEquals("第4集", text(player, R.id.play_title_tv));
        assertFalse(requested("/chapter/"));
        assertFalse(requested(".mp3"));
        assertEquals(R.drawable.ic_player_pasue, icon(player));
    }

    // ---- the person's device ----

    /**
     * Opens the player on a book as the book page's play button does (id, cover) and lets it load. The player is
     * singleTask: once it runs, the system hands it the new intent.
     */
    private MusicPlayerActivity play(String bookId, int chapter) throws Exception {
        BookBean book = new BookBean();
        book.setId(bookId);
        // This cover URL is the one diskResumesWithTheCoverOfTheBookNowPlaying expects.
        book.setCoverUrl("http://statics.zhuishushenqi.com/cover/" + bookId + ".png");
        MusicPlayerActivity.start(app, book, null, chapter);
        if (running == null) {
            running = (MusicPlayerActivity) Device.follow(Device.nextStarted());
        } else {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(running, Device.nextStarted());
        }
        // Two seconds of Device.run let the chapter list and the first audio load before the
        // caller checks anything.
        Device.run(2000);
        return running;
    }

    /**
     * Opens PlayDetailActivity as a device does: its first frame (which gives its ViewPager the disk page) is drawn
     * before the system delivers the bound MediaService. Robolectric would deliver the binding first, and the
     * call-state listener registered then hears "idle" at once and turns the disk page that is not there yet.
     */
    private PlayDetailActivity openPlayDetail(Intent intent) {
        // The device's MediaPlayer knows the served audio as 60 s long and, as a real one, has a duration of 0 before it
        // has a source (Robolectric's throws then).
        DataSource none = DataSource.toDataSource("none");
        // The provider answers per data source: 0 ms for the none source, and 60 s with a 100 ms
        // preparation delay for every other source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(source.equals(none) ? 0 : 60000, 100));
        app.bindService(new Intent(app, MediaService.class), new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder binder) {
                // Setting the none source as soon as the service connects gives the MediaPlayer a
                // duration of 0 before the screen reads it.
                shadowOf(ReflectionHelpers.<MediaService>getField(binder, "mediaService").mediaPlayer).doSetDataSource(none);
            }

            @Override public void onServiceDisconnected(ComponentName name) {
            }
        }, 0);
        // Running the main looper delivers this connection, so the service exists before the
        // screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<PlayDetailActivity> controller = Robolectric.buildActivity(PlayDetailActivity.class, intent)
                .create().start().postCreate(null).resume();
        PlayDetailActivity screen = controller.get();
        View decor = screen.getWindow().getDecorView();
        // makeVisible works on mDecor, so the decor view is put there by reflection.
        ReflectionHelpers.setField(Activity.class, screen, "mDecor", decor);
        // runPaused keeps tasks posted during makeVisible queued instead of running them at once.
        // doTraversal then draws the first frame before that queued work runs.
        shadowOf(Looper.getMainLooper()).runPaused(() -> ReflectionHelpers.callInstanceMethod(Activity.class, screen, "makeVisible"));
        ReflectionHelpers.callInstanceMethod(decor.getParent(), "doTraversal"); // the ViewRootImpl
        // visible() lets the controller finish what it does when it makes the screen visible,
        // after the frame has been drawn.
        controller.visible();
        return screen;
    }

    /** The person presses and lets go of the back key. */
    private static void back(Activity screen) {
        // A key press is a down event followed by an up event, so both are sent.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the network type, subtype 0, available, and the
        // state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /** Moves the clock on a second at a time, with real time between for the audio requests. */
    private static void fastForward(int seconds) throws InterruptedException {
        // Each step sleeps 20 ms of real time so that work off the main looper, such as audio
        // requests, can move on, then moves the main looper's clock 1 s ahead. fastForward(615)
        // therefore takes about 12.3 s of real time.
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** A finger put down on the seek bar at {@code fraction} of its length and lifted. */
    private static void drag(SeekBar bar, float fraction) {
        // For example, a width of 200 with 10 px of padding on each side and a fraction of 0.99
        // gives x = 10 + 0.99 * 180 = 188.2.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share down time t; the up event comes 50 ms later.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether this test's requests to the stand-in server include one whose line contains {@code part}. */
    private boolean requested(String part) {
        List<String> all = server.requests();
        // Earlier requests are skipped through subList, and the check is a plain substring match,
        // so /0.mp3 matches chapter 0 of any book.
        return all.subList(requestsBefore, all.size()).stream().anyMatch(r -> r.contains(part));
    }

    private SharedPreferences prefs() {
        // The preferences file where the app keeps the keys these tests read.
        return app.getSharedPreferences("FreeListenBook", Context.MODE_PRIVATE);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int seconds(Activity screen) {
        String[] time = text(screen, R.id.tv_current_time).split(":");
        // m:ss is read as whole seconds: 1:05 gives 65.
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    private static int icon(Activity screen) {
        // getCreatedFromResId gives the resource id the drawable was inflated from, which is
        // compared with R.drawable ids.
        return shadowOf(((ImageView) screen.findViewById(R.id.iv_start_play)).getDrawable()).getCreatedFromResId();
    }

    /** What the device's audio output is playing: the ExoPlayer inside the service the player is bound to. */
    private static SimpleExoPlayer exo(MusicPlayerActivity player) {
        Object binder = ReflectionHelpers.getField(player, "playerBinder");
        // The enclosing MusicService is read through the binder's this$0 field, and its player
        // field is the ExoPlayer.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(binder, "this$0"), "player");
    }
}
