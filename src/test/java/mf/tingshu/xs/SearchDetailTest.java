/*
 * Robolectric tests that drive the search screen, its results, the book detail page, its
 * recommendations and its chapter playlist through real views, with a stub server answering every
 * network call. Each test begins with Device.start(), which hands back the StubServer. Screens
 * open the way the app opens them: the test reads the Intent the app just started with
 * Device.nextStarted and turns it into a live activity with Device.follow. Device.run is then
 * given a span in milliseconds before any check on data that loads later. The DataRepository
 * singleton holds the searches, subscriptions, play history and download rows that later steps of
 * a test read back.
 */
package mf.tingshu.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import me.gujun.android.taggroup.TagGroup;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.activity.MainActivity;
import mf.tingshu.xs.ui.activity.MusicPlayerActivity;
import mf.tingshu.xs.ui.activity.PlayerChapterActivity;
import mf.tingshu.xs.ui.activity.SearchActivity;
import mf.tingshu.xs.ui.activity.SearchResultActivity;
import mf.tingshu.xs.ui.fragment.BookPlaylistFragment;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;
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
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.ChapterDetail;
import tingshu.model.bean.DownloadTask;

/** Search (J13), its results (J14), the book detail (J9), its recommendations (J9b) and its playlist (J10). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchDetailTest {
    // stubs/data/books.json
    private static final String BOOK = "5a1c2b3d4e5f6a7b8c9d0e01"; // 青云剑歌, 玄幻奇幻 (3 books), 26 chapters
    /**
     * The book's chapter source: the playlist's table of contents is fetched at /toc/ plus this
     * id, and stored chapters, history remarks and download rows key a chapter as this id, a dash
     * and the chapter index.
     */
    private static final String SOURCE = "5a1c2b3d4e5f6a7b8c9d1e01";
    /**
     * This category holds 24 books, which is enough for a second results page of 4 and for more
     * than four recommendation candidates.
     */
    private static final String HISTORY_BOOK = "5a1c2b3d4e5f6a7b8c9d0f01"; // 铁骑长歌, 历史军事 (24 books)

    // ---- J13 search entry ----

    @Test
    public void searchShowsHotTagsAndHistoryAndOpensResults() throws Exception {
        Device.start();
        // Clicking the hot search bar only records an Intent; the next line builds SearchActivity
        // from that Intent so the screen gets whatever extras the app put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.hot_search_bar).performClick();
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, Device.nextStarted()).setup();
        TagGroup tags = search.get().findViewById(R.id.search_tag_group);
        List<String> shown = texts(tags);
        // A batch shows nine hot tags. The change button swaps in a different nine, so the tag
        // source holds more than nine words.
        assertEquals(9, shown.size());
        search.get().findViewById(R.id.search_change_word).performClick();
        assertEquals(9, tags.getChildCount());
        assertNotEquals(shown, texts(tags));

        // Submitting starts SearchResultActivity with the keyword in extra_search_key. The results
        // screen is followed here because that screen stores the keyword in search history, as the
        // later test asserts.
        enter(search.get(), "剑");
        Intent byKey = Device.nextStarted();
        assertEquals(SearchResultActivity.class.getName(), byKey.getComponent().getClassName());
        assertEquals("剑", byKey.getStringExtra("extra_search_key"));
        Device.follow(byKey);
        Device.run(300);
        // Tapping a tag searches for the tag's own text.
        tags.getChildAt(0).performClick();
        Intent byTag = Device.nextStarted();
        assertEquals(((TextView) tags.getChildAt(0)).getText().toString(), byTag.getStringExtra("extra_search_key"));
        Device.follow(byTag);
        Device.run(300);

        // The search screen reloads its history on resume. The tag search came second, so it sits
        // at row 0 and the typed keyword at row 1.
        search.pause().resume(); // back on the search screen
        RecyclerView history = search.get().findViewById(R.id.search_history);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals(byTag.getStringExtra("extra_search_key"), rowText(history, 0, R.id.search_name)); // newest first
        assertEquals("剑", rowText(history, 1, R.id.search_name));
        // Tapping a history row starts a search for that row's keyword.
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("剑", Device.nextStarted().getStringExtra("extra_search_key"));

        // The clear button empties both the visible list and the stored searches.
        search.get().findViewById(R.id.search_del_record).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertTrue(DataRepository.getInstance().getSearches().isEmpty());
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        Device.start();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // An empty keyword only shows a toast and starts no activity.
        enter(search, "");
        assertEquals("没有输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(Device.nextStarted());
    }

    // ---- J14 search results ----

    @Test
    public void resultsListBooksSubscribeAndOpenTheChapters() throws Exception {
        Device.start();
        Activity results = openResults("雨");
        RecyclerView list = list(results, R.id.search_result_rv);
        // This keyword matches two books. Opening the results stores the keyword at the head of
        // search history.
        assertEquals(2, list.getAdapter().getItemCount()); // 古宅夜话 (南山听雨), 半城烟雨半城你
        assertEquals("古宅夜话", rowText(list, 0, R.id.book_name));
        assertEquals("雨", DataRepository.getInstance().getSearches().get(0).getProductName());

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The button with the double-underscore id takes the tap, while book_booking_tv holds the
        // label that flips between subscribed and not.
        row.findViewById(R.id.book__booking_btn).performClick();
        assertEquals("已订阅", ((TextView) row.findViewById(R.id.book_booking_tv)).getText().toString());
        // The stored subscription keeps the book id in its title field, as asserted here.
        assertEquals("5a1c2b3d4e5f6a7b8c9d0e04", DataRepository.getInstance().getCollects().get(0).getTitle());
        // A second tap unsubscribes and removes the stored row again.
        row.findViewById(R.id.book__booking_btn).performClick();
        assertEquals("订阅", ((TextView) row.findViewById(R.id.book_booking_tv)).getText().toString());
        assertTrue(DataRepository.getInstance().getCollects().isEmpty());

        // Tapping the row itself, not its button, opens PlayerChapterActivity. That screen shows a
        // first page of 20 of the book's 28 chapters.
        row.performClick();
        Intent open = Device.nextStarted();
        assertEquals(PlayerChapterActivity.class.getName(), open.getComponent().getClassName());
        Activity chapters = Device.follow(open);
        Device.run(1000);
        RecyclerView playlist = list(chapters, R.id.bookdetail_playlist_rv);
        assertEquals(20, playlist.getAdapter().getItemCount()); // of 28
        assertEquals("第1集", rowText(playlist, 0, R.id.bookdetail_chapter_name));
    }

    @Test
    public void resultsComeTwentyAPageUntilTheEnd() throws Exception {
        // The server is kept so that the test can count the page requests it received.
        StubServer server = Device.start();
        Activity results = openResults("历史军事"); // 24 books
        RecyclerView list = list(results, R.id.search_result_rv);
        // Pages hold 20 rows. The upward drag asks for the page at start=20, which returns the
        // remaining 4, for 24 rows and exactly one request.
        assertEquals(20, list.getAdapter().getItemCount());
        swipeUp(results.findViewById(R.id.search_result_rv));
        Device.run(800);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(1, count(server, "fuzzy-search?query=%E5%8E%86%E5%8F%B2%E5%86%9B%E4%BA%8B&start=20"));
        // That last page came back with 4 rows, fewer than 20, so the end is known. Another drag
        // only toasts and sends no request for start=40.
        swipeUp(results.findViewById(R.id.search_result_rv));
        Device.run(300);
        assertEquals("已经到底部了", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(server, "start=40"));

        // Pull-to-refresh reloads the first page and resets the end state. The next drag therefore
        // fetches start=20 again, bringing the count of that request to 2.
        Device.pullToRefresh(results.findViewById(R.id.search_result_rv)); // the first page again, then its next
        Device.run(800);
        assertEquals(20, list.getAdapter().getItemCount());
        swipeUp(results.findViewById(R.id.search_result_rv));
        Device.run(800);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(2, count(server, "fuzzy-search?query=%E5%8E%86%E5%8F%B2%E5%86%9B%E4%BA%8B&start=20"));
    }

    @Test
    public void resultsKeepTheirKeywordWhenRecreated() throws Exception {
        Device.start();
        // The static starter is called with the application context, so its Intent can be read
        // back from Device.nextStarted.
        SearchResultActivity.start(RuntimeEnvironment.getApplication(), "雨");
        ActivityController<SearchResultActivity> results = Robolectric.buildActivity(SearchResultActivity.class, Device.nextStarted()).setup();
        // recreate destroys and rebuilds the activity from its saved state. The keyword has to
        // survive this for the reload to find the same two books.
        results.recreate(); // e.g. the device is turned
        Device.run(800);
        RecyclerView list = list(results.get(), R.id.search_result_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("古宅夜话", rowText(list, 0, R.id.book_name));
    }

    @Test
    public void noResultShowsTheEmptyView() throws Exception {
        Device.start();
        // With no match, the list is empty and the placeholder TextView inside search_refresh is
        // visible.
        Activity results = openResults("无此书");
        assertEquals(0, list(results, R.id.search_result_rv).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, child(results.findViewById(R.id.search_refresh), "暂无数据").getVisibility());
        // Device.answer replaces the stub reply for that path. A reply with no book list must also
        // end in the empty view.
        Device.answer("/book/fuzzy-search", "{\"ok\":false}"); // an error reply: no books in it
        results = openResults("剑");
        assertEquals(View.VISIBLE, child(results.findViewById(R.id.search_refresh), "暂无数据").getVisibility());
    }

    // ---- J9 book detail ----

    @Test
    public void detailShowsTheBookAndSubscribes() throws Exception {
        Device.start();
        // The false flag marks that the detail page was not opened from the player.
        BookDetailActivity detail = openDetail(BOOK, false);
        assertEquals("青云剑歌", text(detail, R.id.bookdetail_name));
        assertEquals("墨染青衫", text(detail, R.id.bookdetail_author));
        assertEquals("墨染青衫", text(detail, R.id.bookdetail_anchor));
        assertEquals("86512", text(detail, R.id.bookdetail_play_num));
        // The category line holds the category, two tab characters and the chapter count, here 26.
        assertEquals("玄幻奇幻\t\t连载26集", text(detail, R.id.bookdetail_sort_tv));

        detail.findViewById(R.id.bookdetail_booking_btn).performClick();
        assertEquals("已订阅", text(detail, R.id.bookdetail_booking_tv));
        assertEquals(BOOK, DataRepository.getInstance().getCollects().get(0).getTitle());
        // The subscription made from the detail page keeps the book name in its cover field.
        assertEquals("青云剑歌", DataRepository.getInstance().getCollects().get(0).getCover());
        detail.findViewById(R.id.bookdetail_booking_btn).performClick();
        assertEquals("订阅", text(detail, R.id.bookdetail_booking_tv));
        assertTrue(DataRepository.getInstance().getCollects().isEmpty());
    }

    @Test
    public void detailOpenedFromThePlayerGoesBackToIt() throws Exception {
        Device.start();
        // When opened from the player, the back button starts MusicPlayerActivity with isBack true
        // and finishes the detail page.
        BookDetailActivity detail = openDetail(BOOK, true);
        detail.findViewById(R.id.bookdetail_back_btn).performClick();
        Intent back = Device.nextStarted();
        assertEquals(MusicPlayerActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isBack", false));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailAndPlaylistTakeAnswersWithoutTheirData() throws Exception {
        Device.start();
        // An error reply for the chapter list leaves the playlist empty without a crash;
        // Device.crash returns null. An error reply for the book then shows the retry view inside
        // bookdetail_fefresh.
        Device.answer("/toc/" + SOURCE, "{\"ok\":false}"); // error replies of the server: no chapter list, then no book
        BookDetailActivity detail = openDetail(BOOK, false);
        assertEquals(0, list(detail, R.id.bookdetail_playlist_rv).getAdapter().getItemCount());
        assertNull(Device.crash());
        Device.answer("/book/" + BOOK, "{\"ok\":false}");
        detail = openDetail(BOOK, false);
        assertEquals(View.VISIBLE, child(detail.findViewById(R.id.bookdetail_fefresh), "加载失败，点击重试").getVisibility());
    }

    // ---- J9b details tab and recommendations ----

    @Test
    public void detailsTabShowsIntroAndFourRecommendations() throws Exception {
        Device.start();
        BookDetailActivity detail = openDetail(HISTORY_BOOK, false);
        ((ViewPager) detail.findViewById(R.id.bookdetail_vp)).setCurrentItem(1);
        Device.run(500);
        assertEquals("乱世之中，一介书生投笔从戎，守一座孤城。本书由主播“听风阁”演播。", text(detail, R.id.bookdetail_introduce));
        assertEquals("史笔客，历史军事作者。", text(detail, R.id.bookdetail_author_intor));
        List<String> names = recommendations(detail);
        // Four recommendations are shown, all distinct, and none of them is the book being viewed.
        assertEquals(4, names.size());
        assertEquals(4, new HashSet<>(names).size());
        assertFalse(names.contains("铁骑长歌"));
    }

    @Test
    public void recommendationsLeaveOutTheBookAndRepeats() throws Exception {
        StubServer server = Device.start();
        // Requests made before this screen opened are subtracted out, so only this detail page's
        // requests are counted.
        int before = count(server, "/book/by-categories");
        BookDetailActivity detail = openDetail(BOOK, false);
        ((ViewPager) detail.findViewById(R.id.bookdetail_vp)).setCurrentItem(1);
        Device.run(500);
        // The category list is requested twice. Its category has 3 books, and dropping the current
        // book and the repeats leaves 2 names, not 4.
        assertEquals(2, count(server, "/book/by-categories") - before); // the list is asked for twice
        List<String> names = recommendations(detail);
        assertEquals(2, names.size()); // the other two books of 玄幻奇幻, once each
        assertTrue(names.contains("星河武帝") && names.contains("灵山问道"));
    }

    // ---- J10 playlist ----

    @Test
    public void playlistShowsTwentyChaptersAndStartsThePlayer() throws Exception {
        Device.start();
        BookDetailActivity detail = openDetail(BOOK, false);
        RecyclerView list = list(detail, R.id.bookdetail_playlist_rv);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("第1集", rowText(list, 0, R.id.bookdetail_chapter_name));

        // With no play history, play-all starts the player at chapterPos 0. Tapping row 3 passes
        // 3.
        detail.findViewById(R.id.bookdetail_play_all).performClick();
        Intent play = Device.nextStarted();
        assertEquals(MusicPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("chapterPos", -1));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, Device.nextStarted().getIntExtra("chapterPos", -1));
    }

    @Test
    public void playlistLoadsTheRestTogglesOrderAndGroupsByTwenty() throws Exception {
        Device.start();
        BookDetailActivity detail = openDetail(BOOK, false);
        RecyclerView list = list(detail, R.id.bookdetail_playlist_rv);
        // The drag loads the other 6 chapters, for 26 rows, with the last one at index 25.
        swipeUp(detail.findViewById(R.id.bookdetail_playlist_rv));
        Device.run(300);
        assertEquals(26, list.getAdapter().getItemCount());
        assertEquals("第26集", rowText(list, 25, R.id.bookdetail_chapter_name));

        // The first toggle reverses the full list of 26 rows. The second toggle restores ascending
        // order, back to the first page of 20.
        detail.findViewById(R.id.bookdetail_order_btn).performClick();
        assertEquals(26, list.getAdapter().getItemCount());
        assertEquals("第26集", rowText(list, 0, R.id.bookdetail_chapter_name));
        detail.findViewById(R.id.bookdetail_order_btn).performClick();
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("第1集", rowText(list, 0, R.id.bookdetail_chapter_name));

        // The range picker groups the chapters by twenty: 26 chapters give 1～20 and 21～26, so it
        // has two rows.
        detail.findViewById(R.id.bookdetail_select_btn).performClick();
        Device.run(100);
        // The picker is a PopupWindow, so its list is looked up in the latest popup's content view
        // instead of the activity.
        RecyclerView ranges = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_change_chapter_rv);
        assertEquals(2, ranges.getAdapter().getItemCount());
        assertEquals("21～26", rowText(ranges, 1, R.id.pop_select_name));
    }

    @Test
    public void eachDetailScreenPlaysItsOwnBook() throws Exception {
        Device.start();
        BookDetailActivity first = openDetail(BOOK, false);
        // The second page is opened but the tap goes to the first. The player's static book must
        // then be BOOK, so each playlist starts its own book and not the latest one opened.
        openDetail(HISTORY_BOOK, false); // a second detail screen over the first
        list(first, R.id.bookdetail_playlist_rv).findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, Device.nextStarted().getIntExtra("chapterPos", -1));
        assertEquals(BOOK, ReflectionHelpers.<BookBean>getStaticField(MusicPlayerActivity.class, "book").getId());
    }

    @Test
    public void playlistRefreshStaysOffOnceDisabled() throws Exception {
        Device.start();
        BookDetailActivity detail = openDetail(BOOK, false);
        ScrollRefreshRecyclerView playlist = detail.findViewById(R.id.bookdetail_playlist_rv);
        // The fragment is read by reflection to call stopRefresh. After the drag, the list must
        // stay disabled.
        ReflectionHelpers.<BookPlaylistFragment>getField(detail, "playlistFragment").stopRefresh();
        swipeUp(playlist); // the finger drags the list, which then shows all its chapters from the top
        Device.run(300);
        assertFalse(playlist.isEnabled());
    }

    @Test
    public void playlistMarksTheLastPlayedChapterAndDownloadsAndPlayAllResumes() throws Exception {
        Device.start();
        // The history row keys the book id in chapterId and the source id with the chapter index
        // in remark. It marks chapter 4 as the last one played.
        ChapterDetail history = new ChapterDetail(); // as the player keeps it
        history.setChapterId(BOOK);
        history.setRemark(SOURCE + "-4");
        history.setPageCount(4);
        DataRepository.getInstance().saveHistory(history);
        // The download row keys the chapter as source-2, with the book id in url. Status 2 shows
        // as the waiting-to-download label on row 2.
        DownloadTask queued = new DownloadTask(); // as the download service keeps it
        queued.setBookId(SOURCE + "-2");
        queued.setUrl(BOOK);
        queued.setChapterIndex(2);
        queued.setStatus(2);
        DataRepository.getInstance().saveShelfItem(queued);

        BookDetailActivity detail = openDetail(BOOK, false);
        RecyclerView list = list(detail, R.id.bookdetail_playlist_rv);
        // Only the last-played row shows the playing mark, and play-all resumes from it at
        // chapterPos 4.
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.bookdetail_chapter_playing).getVisibility());
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.bookdetail_chapter_playing).getVisibility());
        assertEquals("待下载", rowText(list, 2, R.id.book_chapter_status_tv));
        detail.findViewById(R.id.bookdetail_play_all).performClick();
        assertEquals(4, Device.nextStarted().getIntExtra("chapterPos", -1));
    }

    @Test
    public void offlinePlaylistShowsTheStoredChapters() throws Exception {
        Device.start();
        for (int i = 0; i < 2; i++) { // as the download service keeps them
            // Each chapter is stored under the source id and its index, with its name, link, book
            // id and index.
            DataRepository.getInstance().saveChapter(new BookDetail(SOURCE + "-" + i, "第" + (i + 1) + "集", "link" + i, BOOK, i));
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline. The playlist then shows only the two
        // stored chapters.
        shadowOf(cm).setActiveNetworkInfo(null);
        BookDetailActivity detail = openDetail(BOOK, false);
        RecyclerView list = list(detail, R.id.bookdetail_playlist_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("第2集", rowText(list, 1, R.id.bookdetail_chapter_name));
    }

    // ---- helpers ----

    private static Activity openResults(String keyword) throws Exception {
        // A new search screen is used each time, and the results get 800 ms to load before they
        // are returned.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        enter(search, keyword);
        Activity results = Device.follow(Device.nextStarted());
        Device.run(800);
        return results;
    }

    private static BookDetailActivity openDetail(String bookId, boolean fromPlayer) throws Exception {
        // Starting through the static starter with the application context makes the Intent
        // readable. The 1500 ms wait covers the book, its table of contents and the first chapter
        // page.
        BookDetailActivity.start(RuntimeEnvironment.getApplication(), bookId, fromPlayer);
        BookDetailActivity detail = (BookDetailActivity) Device.follow(Device.nextStarted());
        Device.run(1500);
        return detail;
    }

    private static void enter(Activity search, String keyword) {
        EditText input = search.findViewById(R.id.search_input_et);
        input.setText(keyword);
        // Both halves of the key press are sent, so the full Enter press reaches whatever listener
        // submits the search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** A slow upward drag over the list, as a finger scrolls it down. */
    private static void swipeUp(View v) {
        // The drag starts 10 px above the bottom edge and moves 100 px every 10 ms for 60 steps,
        // 6000 px in all. That carries the list to its end and past it.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 60; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 6000, 0));
    }

    private static RecyclerView list(Activity activity, int id) {
        // ScrollRefreshRecyclerView wraps the real RecyclerView. Adapters and rows are read from
        // the inner list.
        return ((ScrollRefreshRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    private static List<String> recommendations(Activity detail) {
        RecyclerView recom = detail.findViewById(R.id.bookdetail_recom_rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recom.getAdapter().getItemCount(); i++) names.add(rowText(recom, i, R.id.book_name));
        return names;
    }

    private static int count(StubServer server, String part) {
        int n = 0;
        // Counting is by substring over every recorded request, so a short part such as start=40
        // matches any URL that contains it.
        for (String r : server.requests()) if (r.contains(part)) n++;
        return n;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        // Every child is cast to TextView, so a child of any other type fails with
        // ClassCastException.
        for (int i = 0; i < group.getChildCount(); i++) out.add(((TextView) group.getChildAt(i)).getText().toString());
        return out;
    }

    /** The row at position as laid out on screen, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view. The
        // list is scrolled, measured and laid out at its current size first so that the row gets
        // bound.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        }
        // Only direct children are searched. A missing text fails the test with an AssertionError
        // that names the text.
        throw new AssertionError("no view \"" + text + "\"");
    }
}
