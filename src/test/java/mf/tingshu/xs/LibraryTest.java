/*
 * Acceptance tests that drive the audio-book app's library features through its real screens under
 * Robolectric. They cover collecting books, listening history, chapter downloads from a book's
 * detail page, the downloading and downloaded tabs, the Wi-Fi-only download setting and cache
 * cleaning. Most tests begin with startApp: Device.start resets the app's singletons, any download
 * tasks left from an earlier run are stored, the services the app started are run, and
 * MainActivity is set up. Screens opened later are followed from the intents the app starts.
 * Background work is advanced with Device.run or runUntil, and runUntil also keeps delivering
 * newly started services. Results are checked in the views, in DataRepository's records, in files
 * under the files dir and in the requests the stub server logged since the test began.
 */
package mf.tingshu.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import com.liulishuo.filedownloader.FileDownloader;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.activity.MainActivity;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.ui.activity.SearchResultActivity;
import mf.tingshu.xs.ui.dialog.DownloadFlowDialog;
import mf.tingshu.xs.utils.BookCacheUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookListItem;
import tingshu.model.bean.BookSummary;
import tingshu.model.bean.ChapterDetail;
import tingshu.model.bean.DownloadTask;
import tingshu.model.bean.OrderInfo;

/** Collect, history, chapter downloads and the settings they rest on (J22, J23, J28-J30, J34). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibraryTest {
    // stubs/data/books.json: A has VIP chapters from index 21, B none; their chapter ids are <source>-<index>
    static final String A = "5a1c2b3d4e5f6a7b8c9d0e01", B = "5a1c2b3d4e5f6a7b8c9d0e02", B_SOURCE = "5a1c2b3d4e5f6a7b8c9d1e02";
    static final String TEXT_BOOK = "5a1c2b3d4e5f6a7b8c9d0e03"; // its chapters are text: no audio behind them
    /**
     * The whole text the no-Wi-Fi AlertDialog must carry; tests compare it exactly, so any change
     * to the app's string breaks them.
     */
    static final String NO_WIFI = "当前无wifi，您已设置仅使用wifi下载，如需继续下载，请修改您的下载设置。";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Service instances by component, so a service started again gets onStartCommand on the same
     * instance; JUnit makes a new test object per method, so none carry over.
     */
    private final Map<ComponentName, Service> running = new HashMap<>();
    /**
     * Kept so backHome can drive MainActivity's lifecycle after other screens were opened over it.
     */
    private ActivityController<MainActivity> home;
    private StubServer server;
    /**
     * Device.start creates the server only once per JVM, so its request log still holds earlier
     * tests' requests; count looks only past this index.
     */
    private int requestsBefore;

    // ---- J28 / J29 collect ----

    @Test
    public void collectFromSearchResultAndPlayerListsNewestFirst() throws Exception {
        MainActivity main = startApp();
        // intentOf runs the app's own start helper and takes the intent it posted; Device.follow
        // then starts that activity.
        Activity result = Device.follow(intentOf(() -> SearchResultActivity.start(app, "剑")));
        Device.run(1500);
        View row = rows(result, R.id.search_result_rv).getChildAt(0);
        row.findViewById(R.id.book__booking_btn).performClick();
        // The label changes on the click itself, before any background work has run.
        assertEquals("已订阅", text(row, R.id.book_booking_tv));
        Device.run(1000);
        // B is collected from the player after the search row was collected, so B is the newer
        // collect and is expected on top of the list.
        openPlayer(0).findViewById(R.id.play_collect_btn).performClick();

        backHome().findViewById(R.id.main_rb_booking).performClick();
        Device.run(500);
        RecyclerView collects = rows(main, R.id.collect_rv);
        // The row subscribed from search and B from the player.
        assertEquals(2, collects.getAdapter().getItemCount());
        assertEquals("星河武帝", text(collects.getChildAt(0), R.id.book_name));
        assertEquals("青云剑歌", text(collects.getChildAt(1), R.id.book_name));
    }

    @Test
    public void collectRowPlaysTheBookFromItsFirstChapter() throws Exception {
        startApp();
        openPlayer(0).findViewById(R.id.play_collect_btn).performClick();
        MainActivity main = backHome();
        main.findViewById(R.id.main_rb_booking).performClick();
        Device.run(500);
        rows(main, R.id.collect_rv).getChildAt(0).findViewById(R.id.book_layout_item).performClick();
        Intent started = Device.nextStarted();
        assertEquals(MusicPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The collect row opens the player at chapter index 0, whose title is 第1集: the title
        // number is the index plus 1.
        assertEquals(0, started.getIntExtra("chapterPos", -1));
        Activity player = Device.follow(started);
        Device.run(1500);
        assertEquals("第1集", text(player, R.id.play_title_tv));
    }

    @Test
    public void deletingTheLastCollectShowsAddWhichOpensTheHotTab() throws Exception {
        startApp();
        openPlayer(0).findViewById(R.id.play_collect_btn).performClick();
        MainActivity main = backHome();
        main.findViewById(R.id.main_rb_booking).performClick();
        Device.run(500);
        rows(main, R.id.collect_rv).getChildAt(0).findViewById(R.id.book_del_btn).performClick();
        Device.run(500);
        assertEquals(0, rows(main, R.id.collect_rv).getAdapter().getItemCount());
        // B was the only collect, so deleting the row also clears its record.
        assertFalse(DataRepository.getInstance().isCollected(B));
        backHome(); // the list shows its empty view when it loads again
        assertEquals(View.VISIBLE, main.findViewById(R.id.collect_nodata_ll).getVisibility());
        main.findViewById(R.id.collect_to_add).performClick();
        Device.run(500);
        // Index 0 of the main pager is the page the test name calls the hot tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_tb_vp)).getCurrentItem());
    }

    // ---- J30 history ----

    @Test
    public void historyRowResumesTheBookAtTheSavedChapter() throws Exception {
        startApp();
        // Saves history for B at chapter index 2, at position 15000 ms.
        listenTo(2);
        MainActivity main = backHome();
        main.findViewById(R.id.main_rb_booking).performClick();
        // Tabs are found by their title among the bar's touchable views.
        tab(main, "历史").performClick();
        Device.run(500);
        View row = rows(main, R.id.history_rv).getChildAt(0);
        assertEquals("星河武帝", text(row, R.id.book_name));
        row.findViewById(R.id.book_layout_item).performClick();
        Intent started = Device.nextStarted();
        // The saved index 2 comes back as the start position, and the player then shows 第3集.
        assertEquals(2, started.getIntExtra("chapterPos", -1));
        Activity player = Device.follow(started);
        Device.run(1500);
        assertEquals("第3集", text(player, R.id.play_title_tv));
    }

    @Test
    public void deletingAHistoryRowRemovesItsRecord() throws Exception {
        startApp();
        listenTo(2);
        MainActivity main = backHome();
        main.findViewById(R.id.main_rb_booking).performClick();
        tab(main, "历史").performClick();
        Device.run(500);
        rows(main, R.id.history_rv).getChildAt(0).findViewById(R.id.book_del_btn).performClick();
        Device.run(500);
        assertEquals(0, rows(main, R.id.history_rv).getAdapter().getItemCount());
        assertNull(DataRepository.getInstance().getHistory(B));
    }

    // ---- J22 chapter downloads ----

    @Test
    public void chapterIconDownloadsTheChapterIntoTheBookCache() throws Exception {
        MainActivity main = startApp();
        // Wi-Fi is set first, so the Wi-Fi-only setting lets the download start without a
        // question.
        network(ConnectivityManager.TYPE_WIFI);
        Activity detail = openDetail(B);
        View row = rows(detail, R.id.bookdetail_playlist_rv).getChildAt(0);
        row.findViewById(R.id.bookdetail_chapter_download).performClick();
        // Expected layout: files dir, then book_cache/<book id>/<source>-<index>.mp3; for chapter
        // 0 of B the name is B_SOURCE-0.mp3.
        File audio = new File(app.getFilesDir(), "book_cache/" + B + "/" + B_SOURCE + "-0.mp3");
        runUntil(() -> DataRepository.getInstance().getDownloads().size() == 1);
        assertTrue(audio.length() > 0);
        // Once the chapter is done, its status text is hidden and the icon is back to the download
        // drawable, checked by the resource it was created from.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.book_chapter_status_tv).getVisibility());
        assertEquals(R.drawable.ic_bookdetial_download,
                shadowOf(row.findViewById(R.id.book_chapter_status_iv).getBackground()).getCreatedFromResId());
        // The finished chapter is no longer on the shelf of queued tasks.
        assertTrue(DataRepository.getInstance().getShelfItems().isEmpty());

        main.findViewById(R.id.main_rb_booking).performClick();
        tab(main, "已下载").performClick();
        Device.run(500);
        View book = rows(main, R.id.download_rv).getChildAt(0);
        assertEquals("星河武帝", text(book, R.id.book_name));
        assertEquals("1", text(book, R.id.book_has_chapter));
    }

    @Test
    public void vipChapterInARangeIsRefused() throws Exception {
        startApp();
        network(ConnectivityManager.TYPE_WIFI);
        Activity detail = openDetail(A);
        // Opens the range popup; chapters are entered 1-based, so 22 to 22 is index 21, A's first
        // VIP chapter.
        detail.findViewById(R.id.bookdetail_download_btn).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.pop_star_chapter_et)).setText("22");
        ((EditText) popup.findViewById(R.id.pop_end_chapter_et)).setText("22");
        popup.findViewById(R.id.pop_download_btn).performClick();
        runUntil(() -> "付费章节，无法下载".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal comes before any file work, so no folder is created for A.
        assertFalse(new File(app.getFilesDir(), "book_cache/" + A).exists());
        assertTrue(DataRepository.getInstance().getDownloads().isEmpty());
    }

    @Test
    public void wifiOnlySwitchGatesDownloadsAndMobileDataAsksOnce() throws Exception {
        startApp();
        // Mobile data with Wi-Fi-only still at its default, which the switch check below shows to
        // be on.
        network(ConnectivityManager.TYPE_MOBILE);
        Activity detail = openDetail(B);
        RecyclerView chapters = rows(detail, R.id.bookdetail_playlist_rv);
        chapters.getChildAt(0).findViewById(R.id.bookdetail_chapter_download).performClick();
        AlertDialog noWifi = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(NO_WIFI, shadowOf(noWifi).getMessage());
        Device.run(500);
        // The question blocks the download, so nothing was queued.
        assertTrue(DataRepository.getInstance().getShelfItems().isEmpty());

        noWifi.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "重试" opens the settings
        Device.run(100);
        Activity settings = Device.follow(Device.nextStarted());
        // The switch starts checked: Wi-Fi-only is on by default.
        assertTrue(((Switch) settings.findViewById(R.id.setting_wifi_download_switch)).isChecked());
        settings.findViewById(R.id.setting_wifi_download).performClick();
        // The read defaults to true, so false proves the click wrote the preference.
        assertFalse(app.getSharedPreferences("FreeListenBook", Context.MODE_PRIVATE).getBoolean("shared_wifi_download", true));

        chapters.getChildAt(0).findViewById(R.id.bookdetail_chapter_download).performClick();
        // With Wi-Fi-only off, mobile data brings up the data-use prompt instead of refusing.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof DownloadFlowDialog);
        prompt.findViewById(R.id.flow_continue).performClick();
        runUntil(() -> DataRepository.getInstance().getChapters(B).size() == 1);
        // The answer to the first prompt also covers this second chapter.
        chapters.getChildAt(1).findViewById(R.id.bookdetail_chapter_download).performClick();
        assertSame(prompt, ShadowDialog.getLatestDialog()); // no second prompt
        runUntil(() -> DataRepository.getInstance().getChapters(B).size() == 2);
    }

    @Test
    public void pausedChapterResumesWhenTappedAgainOnceTheNetworkIsBack() throws Exception {
        // Chapter index 3 of B gets status 3 before it is stored, so the app starts with it on the
        // shelf in that state.
        DownloadTask paused = leftFromLastRun(3)[0];
        paused.setStatus(3);
        startApp(paused);
        network(ConnectivityManager.TYPE_WIFI);
        Activity detail = openDetail(B);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all, so the tap is refused with a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Row 3 is chapter index 3, the stored task.
        rows(detail, R.id.bookdetail_playlist_rv).getChildAt(3).findViewById(R.id.bookdetail_chapter_download).performClick();
        Device.run(100);
        assertEquals("没有连接网络!", ShadowToast.getTextOfLatestToast());
        network(ConnectivityManager.TYPE_MOBILE); // Wi-Fi-only: the resume asks first; Back closes the question
        rows(detail, R.id.bookdetail_playlist_rv).getChildAt(3).findViewById(R.id.bookdetail_chapter_download).performClick();
        Device.run(100);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof DownloadFlowDialog);
        ask.onBackPressed();
        rows(detail, R.id.bookdetail_playlist_rv).getChildAt(3).findViewById(R.id.bookdetail_chapter_download).performClick();
        Device.run(100);
        assertNotSame(ask, ShadowDialog.getLatestDialog()); // asked again, not refused as too fast
        network(ConnectivityManager.TYPE_WIFI);
        // Closes the second question so the next tap, now on Wi-Fi, starts the resume.
        ShadowDialog.getLatestDialog().onBackPressed();
        rows(detail, R.id.bookdetail_playlist_rv).getChildAt(3).findViewById(R.id.bookdetail_chapter_download).performClick();
        // On Wi-Fi the resume goes straight through, and the finished chapter is recorded.
        runUntil(() -> DataRepository.getInstance().getChapters(B).size() == 1);
    }

    // ---- J23 downloading / downloaded tabs ----

    @Test
    public void downloadingTabStartsAllPausedTasksUntilTheyShowAsDownloaded() throws Exception {
        // Two stored tasks, indexes 3 and 4, shown as 第4集 and 第5集.
        MainActivity main = downloadingPage();
        RecyclerView tasks = rows(main, R.id.downloading_rv);
        assertEquals(2, tasks.getAdapter().getItemCount());
        assertEquals("已暂停，点击继续下载", text(tasks.getChildAt(0), R.id.book_sec_tv));
        assertEquals("全部开始", text(main, R.id.downloading_change_all_state_tv));
        main.findViewById(R.id.downloading_change_all_state).performClick();
        // Both chapters finish, so the downloading list empties and shows its no-data view.
        runUntil(() -> DataRepository.getInstance().getChapters(B).size() == 2);
        Device.run(500);
        assertEquals(0, tasks.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.downloading_nodata_ll).getVisibility());

        tab(main, "已下载").performClick();
        Device.run(500);
        // The downloaded row counts both finished chapters.
        assertEquals("2", text(rows(main, R.id.download_rv).getChildAt(0), R.id.book_has_chapter));
    }

    @Test
    public void startAllWhileOneChapterDownloadsGetsEachChapterOnce() throws Exception {
        MainActivity main = downloadingPage();
        rows(main, R.id.downloading_rv).getChildAt(0).performClick(); // 第4集 downloads
        main.findViewById(R.id.downloading_change_all_state).performClick(); // 全部开始 meanwhile
        // The single tap and start-all both touch index 3; the count below must still be exactly
        // 2.
        runUntil(() -> DataRepository.getInstance().getChapters(B).size() == 2);
        Device.run(1000);
        assertEquals(2, count("/book/" + B)); // the book's details, fetched once per finished chapter
    }

    @Test
    public void deletingAWaitingRowLeavesTheRunningDownloadAlone() throws Exception {
        MainActivity main = downloadingPage();
        RecyclerView tasks = rows(main, R.id.downloading_rv);
        tasks.getChildAt(0).performClick(); // 第4集 downloads
        tasks.getChildAt(1).performClick(); // 第5集 waits
        tasks.getChildAt(1).findViewById(R.id.bookchapter_del).performClick(); // and is deleted
        // Only the chapter that was already running finishes.
        runUntil(() -> DataRepository.getInstance().getChapters(B).size() == 1);
        Device.run(1000);
        assertEquals(1, count(B_SOURCE + "%2F3")); // 第4集's audio url looked up once
        assertEquals(1, count("/book/" + B));
        assertEquals(0, rows(main, R.id.downloading_rv).getAdapter().getItemCount());
    }

    @Test
    public void failedDownloadsShowAsFailed() throws Exception {
        MainActivity main = startApp(leftFromLastRun(30)); // a chapter the server no longer has
        network(ConnectivityManager.TYPE_WIFI);
        // TEXT_BOOK's chapters have no audio, so its first chapter's download fails and the row
        // shows 失败.
        Activity detail = openDetail(TEXT_BOOK);
        rows(detail, R.id.bookdetail_playlist_rv).getChildAt(0).findViewById(R.id.bookdetail_chapter_download).performClick();
        runUntil(() -> "失败".equals(text(rows(detail, R.id.bookdetail_playlist_rv).getChildAt(0), R.id.book_chapter_status_tv)));

        main.findViewById(R.id.main_rb_booking).performClick();
        tab(main, "正在下载").performClick();
        Device.run(500);
        // Row 1 holds the text book's failed chapter; row 0 is the left-over task, which is tapped
        // next.
        assertEquals("下载失败", text(rows(main, R.id.downloading_rv).getChildAt(1), R.id.book_sec_tv));
        rows(main, R.id.downloading_rv).getChildAt(0).performClick(); // 第31集 again
        // The retry fails again and the row ends up showing the same failure.
        runUntil(() -> "下载失败".equals(text(rows(main, R.id.downloading_rv).getChildAt(0), R.id.book_sec_tv)));
        assertEquals(1, count(B_SOURCE + "%2F30")); // its lookup, and no download from the lookup's url
    }

    @Test
    public void startAllOnMobileDataKeepsTheWifiOnlySetting() throws Exception {
        MainActivity main = startApp(leftFromLastRun(3));
        network(ConnectivityManager.TYPE_MOBILE);
        main.findViewById(R.id.main_rb_booking).performClick();
        tab(main, "正在下载").performClick();
        Device.run(500);
        // Start-all on mobile data stops at the no-Wi-Fi dialog and resumes nothing.
        main.findViewById(R.id.downloading_change_all_state).performClick();
        assertEquals(NO_WIFI, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Device.run(500);
        assertEquals("已暂停，点击继续下载", text(rows(main, R.id.downloading_rv).getChildAt(0), R.id.book_sec_tv));
        // The stored task keeps status 3; the setting was not switched off by the refusal.
        assertEquals(3, DataRepository.getInstance().getShelfItems().get(0).getStatus());
    }

    @Test
    public void deletingADownloadingRowDropsItsTask() throws Exception {
        // Tasks 第4集 and 第5集; deleting row 0 must leave only 第5集.
        MainActivity main = startApp(leftFromLastRun(3, 4));
        main.findViewById(R.id.main_rb_booking).performClick();
        tab(main, "正在下载").performClick();
        Device.run(500);
        rows(main, R.id.downloading_rv).getChildAt(0).findViewById(R.id.bookchapter_del).performClick();
        Device.run(500);
        RecyclerView tasks = rows(main, R.id.downloading_rv);
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertEquals("第5集", text(tasks.getChildAt(0), R.id.book_chapter_name));
        assertEquals(1, DataRepository.getInstance().getShelfItems().size());
    }

    @Test
    public void downloadedBookOpensItsDetailAndDeletesWithItsFiles() throws Exception {
        MainActivity main = startApp();
        network(ConnectivityManager.TYPE_WIFI);
        rows(openDetail(B), R.id.bookdetail_playlist_rv).getChildAt(0).findViewById(R.id.bookdetail_chapter_download).performClick();
        runUntil(() -> DataRepository.getInstance().getDownloads().size() == 1);
        main.findViewById(R.id.main_rb_booking).performClick();
        tab(main, "已下载").performClick();
        Device.run(500);
        View book = rows(main, R.id.download_rv).getChildAt(0);
        book.findViewById(R.id.book_layout_item).performClick();
        Intent detail = Device.nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the book as a BookBean under extra_book_bean.
        assertEquals(B, ((BookBean) detail.getParcelableExtra("extra_book_bean")).getId());

        // Deleting the downloaded book removes its download record, its chapter records, the book
        // record and its folder.
        book.findViewById(R.id.book_del_btn).performClick();
        runUntil(() -> rows(main, R.id.download_rv).getAdapter().getItemCount() == 0);
        assertTrue(DataRepository.getInstance().getDownloads().isEmpty());
        assertTrue(DataRepository.getInstance().getChapters(B).isEmpty());
        assertNull(DataRepository.getInstance().getBook(B));
        assertFalse(new File(app.getFilesDir(), "book_cache/" + B).exists());
    }

    // ---- J34 settings ----

    @Test
    public void settingsClearTheCacheButKeepDownloadedAudio() throws Exception {
        MainActivity main = startApp();
        // 300 * 1024 = 307200 zero bytes in the cache dir, so the shown size is in KB.
        write(new File(app.getCacheDir(), "img/cover.png"), 300 * 1024);
        File audio = new File(app.getFilesDir(), "book_cache/" + B + "/" + B_SOURCE + "-0.mp3");
        // A downloaded chapter file under the files dir, outside the cache dir.
        write(audio, 1024);
        main.findViewById(R.id.main_tab_mine).performClick();
        Device.run(500);
        main.findViewById(R.id.user_setting).performClick();
        Activity settings = Device.follow(Device.nextStarted());
        assertTrue(text(settings, R.id.setting_cache_size).endsWith("KB"));
        settings.findViewById(R.id.setting_clean_cache).performClick();
        // After cleaning, the size reads 0K while the audio file under the files dir is still
        // there.
        assertEquals("0K", text(settings, R.id.setting_cache_size));
        assertTrue(audio.exists());
    }

    // ---- the records, through DataRepository as the app writes and reads them ----

    @Test
    public void repositoryReadsBackCollectHistorySearchAndDownloadRecords() throws Exception {
        // Only the process reset; no screen is opened, the records go straight through
        // DataRepository.
        Device.start();
        DataRepository store = DataRepository.getInstance();
        BookListItem collect = new BookListItem(); // as BookingClickListener writes it
        // The fields hold other values than their names say: title the book id, cover the book
        // name, author the cover URL; the reads below use them the same way.
        collect.setTitle(B);
        collect.setCover("星河武帝");
        collect.setAuthor("http://statics.zhuishushenqi.com/cover/" + B + ".png");
        collect.setCreatedAt(1000);
        store.saveCollect(collect);
        ChapterDetail history = new ChapterDetail(); // as MusicPlayerActivity.onSeekPosition writes it
        // Here too: chapterId holds the book id, volumeName the name, remark the chapter id,
        // pageCount the chapter index and sortOrder the position in ms.
        history.setChapterId(B);
        history.setVolumeName("星河武帝");
        history.setRemark(B_SOURCE + "-2");
        history.setPageCount(2);
        history.setSortOrder(15000);
        history.setTimestamp(2000);
        store.saveHistory(history);
        OrderInfo search = new OrderInfo(); // as BookSearchPresenter writes it
        search.setKeyword("剑");
        search.setTimestamp(3000);
        store.saveSearch(search);
        BookSummary download = new BookSummary(); // as DownloadService.saveBook writes it
        download.setId(B);
        download.setTitle("星河武帝");
        download.setCover("http://statics.zhuishushenqi.com/cover/" + B + ".png");
        store.saveDownload(download);
        // Waits until the search record can be read back before any of the checks below.
        runUntil(() -> store.getSearches().size() == 1);

        assertEquals("星河武帝", store.getCollects().get(0).getCover());
        assertTrue(store.isCollected(B));
        ChapterDetail saved = store.getHistory(B);
        assertEquals(B_SOURCE + "-2", saved.getRemark());
        assertEquals(2, saved.getPageCount());
        assertEquals(15000, saved.getSortOrder());
        assertEquals("剑", store.getSearches().get(0).getKeyword());
        assertEquals("星河武帝", store.getDownloads().get(0).getTitle());
        store.deleteDownload(B);
        assertTrue(store.getDownloads().isEmpty());
    }

    // ---- the person's device ----

    /**
     * A fresh app process (Device.start() begins the app's singletons again): the audio cache root that BookCacheUtil
     * takes from the files dir when its class loads, and no click yet for the 2 s throttle.
     */
    /** The app's process ends with the test, and FileDownloader's connection to its service with it. */
    @After
    public void processEnds() {
        FileDownloader.getImpl().unBindService();
    }

    /** Two chapters left paused by the last run, on Wi-Fi: the Booking tab's "正在下载" page. */
    private MainActivity downloadingPage() throws Exception {
        // Indexes 3 and 4 left paused, then the booking tab's downloading page on Wi-Fi.
        MainActivity main = startApp(leftFromLastRun(3, 4));
        network(ConnectivityManager.TYPE_WIFI);
        main.findViewById(R.id.main_rb_booking).performClick();
        tab(main, "正在下载").performClick();
        Device.run(500);
        return main;
    }

    /** The app from its start (the storage has room): the services it started run, then MainActivity. */
    private MainActivity startApp(DownloadTask... shelf) throws Exception {
        server = Device.start();
        // The baseline for count: requests logged before this test's app started.
        requestsBefore = server.requests().size();
        // Total, free and available blocks are all 10000, so storage checks on the files dir see
        // room.
        ShadowStatFs.registerStats(app.getFilesDir(), 10000, 10000, 10000);
        // Tasks are stored before the services run and MainActivity starts, so both find them at
        // startup.
        for (DownloadTask task : shelf) DataRepository.getInstance().saveShelfItem(task);
        runStartedServices();
        // setup runs create, start, postCreate, resume and visible in order.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        Device.run(500);
        return home.get();
    }

    /** As the system does: a service the app started is created once and gets each start; binds reach that one. */
    @SuppressWarnings("unchecked")
    private void runStartedServices() throws Exception {
        // Drains every pending start, including those a service issues during its own
        // onStartCommand, until none is left.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            Service service = running.get(started.getComponent());
            // On the first start the service is created and its binder is registered for that
            // intent, so bindService reaches this instance.
            if (service == null) {
                String name = started.getComponent().getClassName();
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), started).create().get();
                running.put(started.getComponent(), service);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(started, started.getComponent(), service.onBind(started));
            }
            // Each start is delivered with flags 0 and start id 1.
            service.onStartCommand(started, 0, 1);
        }
    }

    /** Back on MainActivity from the screens opened over it: it stops, then restarts and resumes. */
    private MainActivity backHome() throws InterruptedException {
        // The same lifecycle order the system uses when the activities above MainActivity close.
        home.pause().stop().restart().start().resume();
        Device.run(500);
        return home.get();
    }

    /** Chapters of book B queued in an earlier run, as ChapterHolder posts them and DownloadService stores them. */
    private static DownloadTask[] leftFromLastRun(int... indexes) {
        // Each task mirrors a queued chapter: index 3 gives id B_SOURCE-3, name 第4集 and a file
        // path ending in /B_SOURCE/3, which is the %2F3 that count looks for once encoded.
        DownloadTask[] tasks = new DownloadTask[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            tasks[i] = new DownloadTask();
            tasks[i].setBookId(B_SOURCE + "-" + indexes[i]);
            tasks[i].setUrl(B);
            tasks[i].setBookName("第" + (indexes[i] + 1) + "集");
            tasks[i].setFilePath("http://statics.zhuishushenqi.com/chapter/" + B_SOURCE + "/" + indexes[i]);
            tasks[i].setChapterIndex(indexes[i]);
        }
        return tasks;
    }

    private Activity openDetail(String book) throws Exception {
        Activity detail = Device.follow(intentOf(() -> BookDetailActivity.start(app, book, false)));
        // Two seconds of simulated time let the detail page load the book and its chapter list.
        Device.run(2000);
        return detail;
    }

    /** The player for book B as the detail page hands it over, at that chapter (it loads the chapter list itself). */
    private Activity openPlayer(int chapter) throws Exception {
        BookBean book = new BookBean();
        book.setId(B);
        book.setTitle("星河武帝");
        book.setCover("http://statics.zhuishushenqi.com/cover/" + B + ".png");
        Activity player = Device.follow(intentOf(() -> MusicPlayerActivity.start(app, book, null, chapter)));
        Device.run(1500);
        return player;
    }

    /** Listening in the player; MusicService's progress tick reports the position (ExoPlayer does not play here). */
    private void listenTo(int chapter) throws Exception {
        ((MusicPlayerActivity) openPlayer(chapter)).onSeekPosition(15000);
    }

    private static Intent intentOf(Runnable start) {
        // The helper calls startActivity on the app; the recorded intent is returned, or null if
        // nothing started.
        start.run();
        return Device.nextStarted();
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network of the given type replaces whatever was active before.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /** Lets the background work (HTTP, the download queue, FileDownloader's service) go on until done, at most 20 s. */
    private void runUntil(BooleanSupplier done) throws Exception {
        // Each round first delivers newly started services, then runs Device.run(100), which idles
        // the main looper twice by 100 ms (t = 0 and t = 100), with 20 ms of real sleep each time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            runStartedServices();
            Device.run(100);
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** How many of this test's requests to the stand-in server contain {@code part}. */
    private int count(String part) {
        List<String> all = server.requests();
        // Matches by substring within this test's share of the log only.
        return (int) all.subList(requestsBefore, all.size()).stream().filter(r -> r.contains(part)).count();
    }

    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is zero bytes; only the size matters.
            out.write(new byte[bytes]);
        }
    }

    private static TextView tab(Activity main, String title) {
        ViewGroup bar = main.findViewById(R.id.booking_nav_bar);
        // getText returns a CharSequence, so it is compared with contentEquals; the first
        // touchable TextView with that title wins.
        for (View v : bar.getTouchables()) {
            if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) return (TextView) v;
        }
        throw new AssertionError("no tab " + title);
    }

    private static RecyclerView rows(Activity activity, int id) {
        // The id may belong to a wrapper, so the first RecyclerView inside it is used; a missing
        // one fails at once.
        RecyclerView rv = find(activity.findViewById(id), RecyclerView.class);
        assertNotNull(rv);
        return rv;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        // Depth-first in child order: the root itself matches first, then the first match found in
        // its subtrees.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
