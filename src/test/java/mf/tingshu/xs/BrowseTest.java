/*
 * Robolectric tests that start the stub server through Device.start, open MainActivity or a browse
 * screen, tap views and then read or follow the intents those taps start. Rows are read through
 * row, rowText and names, which scroll and lay out a RecyclerView so that the holder for a
 * position exists. Timing rests on waitFor, which advances the device in 100 ms steps until a
 * condition holds or a real-time limit passes, so a slow answer ends in a failed assertion, not a
 * hang. offline and online swap the http.proxyPort property between a port where nothing listens
 * and the stub server's port; every test that calls offline restores the port in a finally block,
 * because later tests share the property.
 */
package mf.tingshu.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import mf.tingshu.xs.ui.activity.BookDetailActivity;
import mf.tingshu.xs.ui.activity.BookSortActivity;
import mf.tingshu.xs.ui.activity.CustomRankingActivity;
import mf.tingshu.xs.ui.activity.MainActivity;
import mf.tingshu.xs.ui.activity.MoreBookActivity;
import mf.tingshu.xs.ui.activity.RankingListActivity;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

/**
 * Browsing from the main screen: the hot page (J5) and its chart shortcuts (J6), the classify tab (J7), a category's
 * books (J8), the charts (J11), a custom ranking (J11b) and a section's "more" list (J12), on stubs/data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseTest {
    /**
     * Section titles in the order of the hot page's four sections; index i also picks the i-th
     * title, grid and "more" button id in the tests below.
     */
    private static final String[] SECTIONS = {"精品推荐", "热门有声", "新书速递", "悬疑精选"};
    /**
     * The classify id that each section's "more" button must pass, in the same order as SECTIONS.
     */
    private static final String[] SECTION_NODES = {"5a8e7d6c5b4a39281706f5a1", "5a8e7d6c5b4a39281706f5a2",
            "5a8e7d6c5b4a39281706f5a3", "5a8e7d6c5b4a39281706f5a4"};
    /**
     * Used both as the custom ranking's list id in an intent and as a "node=" request match, so
     * that only this list's answer can be replaced.
     */
    private static final String WEEKLY = "5a8e7d6c5b4a39281706f5e1"; // the c-rank banner's list: 24 books

    // ---- J5 hot page ----

    @Test
    public void hotPageShowsBannerFourSectionsAndTailList() throws Exception {
        // main() starts the server and returns only once the tail list has rows, so the four
        // sections above it have had their answers too.
        Activity main = main();
        int[] titles = {R.id.hot_list_title_1, R.id.hot_list_title_2, R.id.hot_list_title_3, R.id.hot_list_title_4};
        int[] grids = {R.id.hot_list_rv_1, R.id.hot_list_rv_2, R.id.hot_list_rv_3, R.id.hot_list_rv_4};
        // Rows each section grid shows: the first section shows 3, and each of the other three
        // shows 6.
        int[] picks = {3, 6, 6, 6};
        for (int i = 0; i < 4; i++) {
            assertEquals(SECTIONS[i], text(main, titles[i]));
            assertEquals(picks[i], ((RecyclerView) main.findViewById(grids[i])).getAdapter().getItemCount());
        }
        assertEquals(3, banner(main).getAdapter().getCount());
        assertEquals("猜你喜欢", text(main, R.id.hot_list_title_5));
        RecyclerView tail = main.findViewById(R.id.hot_list_rv_5);
        assertEquals(5, tail.getAdapter().getItemCount());
        assertEquals("长街灯火", rowText(tail, 0, R.id.book_name));

        // Only the started intent is checked here; nextStarted hands it back without the detail
        // screen being opened.
        row(tail, 0).performClick();
        Intent detail = Device.nextStarted();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5a1c2b3d4e5f6a7b8c9d0e08", detail.getStringExtra("extra_book_id"));
        // The first grid's rows are random picks, so the shown name and the id its tap opens are
        // joined into one string and checked against the section's four books. A row that shows
        // one book but opens another then fails.
        RecyclerView grid = main.findViewById(R.id.hot_list_rv_1);
        String shown = rowText(grid, 0, R.id.book_name);
        row(grid, 0).performClick();
        String id = Device.nextStarted().getStringExtra("extra_book_id");
        List<String> section1 = Arrays.asList("5a1c2b3d4e5f6a7b8c9d0e01 青云剑歌", "5a1c2b3d4e5f6a7b8c9d0e05 第七档案室",
                "5a1c2b3d4e5f6a7b8c9d0e07 半城烟雨半城你", "5a1c2b3d4e5f6a7b8c9d0e02 星河武帝");
        assertTrue(section1.contains(id + " " + shown)); // three random picks of the section's four
    }

    @Test
    public void eachMoreButtonOpensItsOwnSection() throws Exception {
        Activity main = main();
        // Kept in the order of SECTIONS, so more[i] must carry SECTIONS[i] as its title and
        // SECTION_NODES[i] as its classify id.
        int[] more = {R.id.hot_list_more_1, R.id.hot_list_more_2, R.id.hot_list_more_3, R.id.hot_list_more_4};
        for (int i = 0; i < 4; i++) {
            main.findViewById(more[i]).performClick();
            Intent intent = Device.nextStarted();
            assertEquals(MoreBookActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(SECTIONS[i], intent.getStringExtra("extra_title_name"));
            assertEquals(SECTION_NODES[i], intent.getStringExtra("extra_classify_id"));
        }
    }

    @Test
    public void bannerOpensBookDetailOrCustomRanking() throws Exception {
        // A set, because the order of the banner's children after it has moved on decides the
        // order of the taps. Each entry is the class name plus the book id, or the list id and
        // title when no book id is present.
        Set<String> opened = new HashSet<>();
        for (Intent intent : tapBannerPages(main())) {
            opened.add(intent.getComponent().getClassName() + " " + (intent.hasExtra("extra_book_id")
                    ? intent.getStringExtra("extra_book_id") : intent.getStringExtra("extra_list_id") + " " + intent.getStringExtra("extra_title")));
        }
        assertEquals(new HashSet<>(Arrays.asList(
                BookDetailActivity.class.getName() + " 5a1c2b3d4e5f6a7b8c9d0e01", // c-bookdetail
                CustomRankingActivity.class.getName() + " " + WEEKLY + " 本周热播榜", // c-rank
                BookDetailActivity.class.getName() + " 5a1c2b3d4e5f6a7b8c9d0e04")), opened);
    }

    // ---- J6 chart shortcuts, J11 charts ----

    @Test
    public void chartShortcutsOpenTheirModes() throws Exception {
        Activity main = main();
        // Parallel arrays: shortcut i must pass modes[i] as extra_enter_id, and the charts then
        // show titles[i] and open on page pages[i]. For example, 畅销榜 passes mode 0 and opens page
        // 0, while 推荐榜 passes mode 2 and opens page 2.
        int[] shortcuts = {R.id.hot_ranking_list, R.id.hot_selling_list, R.id.hot_sound_book, R.id.hot_recom_list};
        int[] modes = {1, 0, 3, 2};
        String[] titles = {"排行榜", "畅销榜", "潜力榜", "推荐榜"};
        int[] pages = {0, 0, 1, 2};
        for (int i = 0; i < 4; i++) {
            main.findViewById(shortcuts[i]).performClick();
            Intent intent = Device.nextStarted();
            assertEquals(modes[i], intent.getIntExtra("extra_enter_id", -1));
            Activity charts = Device.follow(intent);
            assertEquals(titles[i], text(charts, R.id.ranking_title_tv));
            assertEquals(pages[i], ((ViewPager) charts.findViewById(R.id.ranking_vp)).getCurrentItem());
            // Only the 排行榜 entry (i == 0) shows the row of page buttons; every other mode hides
            // it.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, charts.findViewById(R.id.ranking_vp_ll).getVisibility());
        }
    }

    @Test
    public void chartsListHotNewAndRankPageByPage() throws Exception {
        // The server handle is kept so that its request log can be read.
        StubServer server = Device.start();
        main().findViewById(R.id.hot_ranking_list).performClick();
        Activity charts = Device.follow(Device.nextStarted());
        ScrollRefreshRecyclerView hot = pageList(charts, 0);
        // The first page holds 20 rows; the end-of-list fling below must add the last 12 books.
        // The set of names catches a page that repeats books already shown.
        assertRows(20, hot.getRecyclerView());
        assertEquals("星河武帝", rowText(hot.getRecyclerView(), 0, R.id.book_name)); // most followers
        scrollToEnd(hot);
        assertRows(32, hot.getRecyclerView()); // every book, 20 + 12
        assertEquals(32, new HashSet<>(names(hot.getRecyclerView(), R.id.book_name)).size());
        // The request log must hold a hot-node request with this query part, which the later page
        // asks for.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("node=hot&st=2")));
        row(hot.getRecyclerView(), 0).performClick();
        assertEquals("5a1c2b3d4e5f6a7b8c9d0e02", Device.nextStarted().getStringExtra("extra_book_id"));

        // Tapping a radio button switches the pager page, and pageList reads that page's list by
        // index.
        charts.findViewById(R.id.ranking_potential_rb).performClick();
        assertRows(20, pageList(charts, 1).getRecyclerView());
        assertEquals("楚河汉界", rowText(pageList(charts, 1).getRecyclerView(), 0, R.id.book_name)); // newest
        charts.findViewById(R.id.ranking_praise_rb).performClick();
        assertRows(20, pageList(charts, 2).getRecyclerView());
        assertEquals("第七档案室", rowText(pageList(charts, 2).getRecyclerView(), 0, R.id.book_name)); // best kept
    }

    // ---- J7 classify, J8 a category's books ----

    @Test
    public void classifyTabShowsCategoriesAndOpensOne() throws Exception {
        Activity main = main();
        main.findViewById(R.id.main_rb_classify).performClick();
        RecyclerView grid = main.findViewById(R.id.classify_rv);
        assertRows(4, grid);
        assertEquals(Arrays.asList("玄幻奇幻", "悬疑灵异", "历史军事", "都市言情"), names(grid, R.id.classify_name));
        // Position 2 is 历史军事 in the order asserted above.
        row(grid, 2).performClick();
        Intent sort = Device.nextStarted();
        assertEquals(BookSortActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("历史军事", sort.getStringExtra("extra_title_name"));
    }

    @Test
    public void categoryBooksPageOnScrollEndAndRefresh() throws Exception {
        StubServer server = Device.start();
        Activity main = main();
        main.findViewById(R.id.main_rb_classify).performClick();
        assertRows(4, main.findViewById(R.id.classify_rv));
        row(main.findViewById(R.id.classify_rv), 2).performClick();
        Activity sort = Device.follow(Device.nextStarted());
        assertEquals("历史军事", text(sort, R.id.sort_title_tv));
        ScrollRefreshRecyclerView rv = sort.findViewById(R.id.sort_rv);
        // The category has 24 books: 20 come on the first page, and the second page, asked for
        // with start=20, brings the remaining 4 with no repeats.
        assertRows(20, rv.getRecyclerView());
        assertEquals("铁骑长歌", rowText(rv.getRecyclerView(), 0, R.id.book_name));

        scrollToEnd(rv); // page 2 of the category: its last 4 books, once each
        assertRows(24, rv.getRecyclerView());
        List<String> names = names(rv.getRecyclerView(), R.id.book_name);
        assertEquals(24, names.size());
        assertEquals(24, new HashSet<>(names).size());
        assertEquals("孤军远征", names.get(23));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/book/by-categories?") && r.contains("start=20")));

        // The log is counted before and after a further fling at the end: the count must stay the
        // same, and only the end toast appears.
        long asked = server.requests().stream().filter(r -> r.contains("/book/by-categories?")).count();
        scrollToEnd(rv);
        assertEquals("已经到底部了", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.requests().stream().filter(r -> r.contains("/book/by-categories?")).count());

        // A pull to refresh starts the list again from its first page of 20 rows.
        Device.pullToRefresh(rv);
        assertRows(20, rv.getRecyclerView());
        row(rv.getRecyclerView(), 0).performClick();
        assertEquals("5a1c2b3d4e5f6a7b8c9d0f01", Device.nextStarted().getStringExtra("extra_book_id"));
    }

    // ---- J11b custom ranking, J12 more books ----

    @Test
    public void customRankingListsTheNodePageByPage() throws Exception {
        Intent open = null;
        for (Intent intent : tapBannerPages(main())) {
            if (intent.getComponent().getClassName().equals(CustomRankingActivity.class.getName())) open = intent;
        }
        Activity ranking = Device.follow(open);
        assertEquals("本周热播榜", text(ranking, R.id.custom_ranking_title_tv));
        ScrollRefreshRecyclerView rv = ranking.findViewById(R.id.custom_ranking_rv);
        assertRows(20, rv.getRecyclerView());
        assertEquals("星河武帝", rowText(rv.getRecyclerView(), 0, R.id.book_name));
        scrollToEnd(rv);
        assertRows(24, rv.getRecyclerView());
        assertEquals(24, new HashSet<>(names(rv.getRecyclerView(), R.id.book_name)).size());
        row(rv.getRecyclerView(), 0).performClick();
        assertEquals("5a1c2b3d4e5f6a7b8c9d0e02", Device.nextStarted().getStringExtra("extra_book_id"));
    }

    @Test
    public void moreBooksPageOnScrollEndAndRefresh() throws Exception {
        StubServer server = Device.start();
        Activity main = main();
        main.findViewById(R.id.hot_list_more_2).performClick();
        Activity more = Device.follow(Device.nextStarted());
        assertEquals("热门有声", text(more, R.id.more_title_tv));
        ScrollRefreshRecyclerView rv = more.findViewById(R.id.more_rv);
        assertRows(20, rv.getRecyclerView());
        assertEquals("星河武帝", rowText(rv.getRecyclerView(), 0, R.id.book_name));

        // The section has 22 books, so the end toast shows as soon as the second page has come in.
        scrollToEnd(rv); // page 2 holds the section's last 2 books: the end
        assertRows(22, rv.getRecyclerView());
        List<String> names = names(rv.getRecyclerView(), R.id.book_name);
        assertEquals(22, names.size());
        assertEquals(22, new HashSet<>(names).size());
        assertEquals("已经到底部了", ShadowToast.getTextOfLatestToast());
        long asked = server.requests().stream().filter(r -> r.contains("/category/booklist?")).count();
        scrollToEnd(rv);
        assertEquals(asked, server.requests().stream().filter(r -> r.contains("/category/booklist?")).count());

        Device.pullToRefresh(rv);
        assertRows(20, rv.getRecyclerView());
        row(rv.getRecyclerView(), 1).performClick();
        assertEquals("5a1c2b3d4e5f6a7b8c9d0e05", Device.nextStarted().getStringExtra("extra_book_id"));

        View notice;
        // The notice is found while offline, inside the try block, so the proxy port is restored
        // even if it is missing and the lookup throws.
        offline(); // the next page fails: the reload notice, then the list from its first page
        try {
            scrollToEnd(rv);
            notice = notice(more.findViewById(R.id.more_refresh_layout));
        } finally {
            online(server);
        }
        // A tap on the notice reloads from the first page (20 rows), and paging after that reaches
        // all 22 rows again.
        notice.performClick();
        assertRows(20, rv.getRecyclerView());
        scrollToEnd(rv);
        assertRows(22, rv.getRecyclerView());
    }

    // ---- a screen made again (the device turned, or the process restored) ----

    @Test
    public void categoryChartAndMoreScreensKeepTheirKeyWhenRecreated() throws Exception {
        Device.start();
        Context app = RuntimeEnvironment.getApplication();
        BookSortActivity.start(app, "历史军事");
        // recreate() destroys the activity and builds it again, as a rotation would. The title and
        // the first page must still come from the key the screen was started with.
        ActivityController<?> sort = Robolectric.buildActivity(BookSortActivity.class, Device.nextStarted()).setup().recreate();
        assertEquals("历史军事", text(sort.get(), R.id.sort_title_tv));
        assertRows(20, ((ScrollRefreshRecyclerView) sort.get().findViewById(R.id.sort_rv)).getRecyclerView());

        RankingListActivity.start(app, 1);
        ActivityController<?> charts = Robolectric.buildActivity(RankingListActivity.class, Device.nextStarted()).setup().recreate();
        assertEquals("排行榜", text(charts.get(), R.id.ranking_title_tv));
        assertEquals(View.VISIBLE, charts.get().findViewById(R.id.ranking_vp_ll).getVisibility());

        MoreBookActivity.start(app, SECTIONS[1], SECTION_NODES[1]);
        ActivityController<?> more = Robolectric.buildActivity(MoreBookActivity.class, Device.nextStarted()).setup().recreate();
        assertEquals(SECTIONS[1], text(more.get(), R.id.more_title_tv));
        assertRows(20, ((ScrollRefreshRecyclerView) more.get().findViewById(R.id.more_rv)).getRecyclerView());
    }

    // ---- errors ----

    @Test
    public void failedLoadsShowANoticeThatReloads() throws Exception {
        StubServer server = Device.start();
        Activity main;
        Activity charts;
        Activity more;
        View[] notices;
        offline();
        // Every screen is built while offline, so each shows its notice. MainActivity is built
        // directly because main() would wait for hot-page rows that never arrive.
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.hot_selling_list).performClick();
            charts = Device.follow(Device.nextStarted());
            MoreBookActivity.start(main, "热门有声", SECTION_NODES[1]); // the hot page that has its buttons did not load
            more = Device.follow(Device.nextStarted());
            notices = new View[]{notice(main.findViewById(R.id.classify_refresh_layout)),
                    notice(charts.findViewById(R.id.ranking_refresh)), notice(more.findViewById(R.id.more_refresh_layout)),
                    notice(main.findViewById(R.id.hot_refresh))};
        } finally {
            online(server);
        }
        // The hot page is visible first, so its notice is tapped first; the classify tab is
        // selected before its own notice is tapped.
        notices[3].performClick();
        assertRows(5, main.findViewById(R.id.hot_list_rv_5));
        main.findViewById(R.id.main_rb_classify).performClick();
        notices[0].performClick();
        assertRows(4, main.findViewById(R.id.classify_rv));
        notices[1].performClick();
        assertRows(20, pageList(charts, 0).getRecyclerView());
        notices[2].performClick();
        assertRows(20, ((ScrollRefreshRecyclerView) more.findViewById(R.id.more_rv)).getRecyclerView());
    }

    @Test
    public void answersWithoutTheirListShowTheNotice() throws Exception {
        Device.start();
        // An empty node list for the categories, plus this error object for the charts, the hot
        // node and the weekly list: each screen must show its reload notice, not an empty list.
        String error = "{\"ok\":false}"; // an error reply of the server: no list in it
        Device.answer("/category/minlist", "{\"data\":{\"nodes\":[]}}");
        Device.answer("/category/ranklist", error);
        Device.answer("node=hot", error);
        Device.answer("node=" + WEEKLY, error);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        notice(main.findViewById(R.id.hot_refresh));
        main.findViewById(R.id.main_rb_classify).performClick();
        notice(main.findViewById(R.id.classify_refresh_layout));
        main.findViewById(R.id.hot_selling_list).performClick();
        notice(Device.follow(Device.nextStarted()).findViewById(R.id.ranking_refresh));
        CustomRankingActivity.start(main, WEEKLY, "本周热播榜");
        notice(Device.follow(Device.nextStarted()).findViewById(R.id.custom_ranking_refresh));
    }

    // ---- helpers ----

    /** MainActivity, once its hot page has loaded. */
    private static Activity main() throws Exception {
        // The tail list's first rows serve as the sign that the hot page has loaded. The wait is
        // capped at 10 s of real time.
        Device.start();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tail = main.findViewById(R.id.hot_list_rv_5);
        waitFor(() -> tail.getAdapter().getItemCount() > 0, 10000);
        return main;
    }

    /** Runs the device until the condition holds, for at most the given real time (this machine may be busy). */
    private static void waitFor(BooleanSupplier condition, long millis) throws Exception {
        // The deadline uses wall-clock time, while each Device.run(100) moves the device on by 100
        // ms. The loop stops either when the condition holds or when the deadline passes; callers
        // assert afterwards.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Device.run(100);
    }

    /** The list shows n rows, once the app's background requests have had time to answer. */
    private static void assertRows(int n, RecyclerView list) throws Exception {
        // Waits first and then asserts, so a wrong count fails with the expected and actual
        // numbers after at most 10 s.
        waitFor(() -> list.getAdapter().getItemCount() == n, 10000);
        assertEquals(n, list.getAdapter().getItemCount());
    }

    private static ViewPager banner(Activity main) {
        // The banner view wraps its ViewPager as its first child.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.book_store_banner)).getChildAt(0);
    }

    /** Taps each banner page, once the banner has moved on to its second page so that all three are made. */
    private static List<Intent> tapBannerPages(Activity main) throws Exception {
        // A little over 3 s of device time, which lets the banner move to its second page.
        Device.run(3100);
        ViewPager banner = banner(main);
        List<Intent> started = new ArrayList<>();
        // Walks the pager's children, not the adapter positions; each tap must start exactly one
        // intent, or nextStarted pairs the wrong intents.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            started.add(Device.nextStarted());
        }
        return started;
    }

    private static ScrollRefreshRecyclerView pageList(Activity charts, int page) {
        ViewPager pager = charts.findViewById(R.id.ranking_vp);
        // The fragment for the given page index, whose view holds that page's list.
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return f.getView().findViewById(R.id.ranking_refresh_rv);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out at the position first, because the holder for an adapter position
        // exists only for rows that are laid out.
        layout(list, position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Each row is laid out in turn, so every row is read even when the list is longer than the
        // screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(rowText(list, i, id));
        return out;
    }

    private static void layout(RecyclerView list, int position) {
        // Scrolling, then measuring and laying out at the list's current size, binds the rows
        // right away rather than on the next frame.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The person flings to the end of the list. */
    private static void scrollToEnd(ScrollRefreshRecyclerView rv) throws Exception {
        RecyclerView list = rv.getRecyclerView();
        // Jumps to six rows before the end and then scrolls smoothly to the last row, so the
        // list's end-of-scroll paging fires as after a fling. For example, with 20 rows it jumps
        // to 14 and scrolls to 19. One second of device time is then given to the next page's
        // answer.
        layout(list, list.getAdapter().getItemCount() - 6);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Device.run(1000);
    }

    /** The "tap to reload" notice over a list, once it shows. */
    private static View notice(ViewGroup refresh) throws Exception {
        // Only the refresh layout's direct children are searched, for a TextView with the reload
        // text. That view is then waited on until it shows, and a layout without one fails at
        // once.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View v = refresh.getChildAt(i);
            if (v instanceof TextView && "加载失败，点击重试".equals(((TextView) v).getText().toString())) {
                waitFor(() -> v.getVisibility() == View.VISIBLE, 10000);
                assertEquals(View.VISIBLE, v.getVisibility());
                return v;
            }
        }
        throw new AssertionError("no reload notice");
    }

    /** The network goes away: the app's HTTP goes to a port where nothing listens. */
    private static void offline() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes when the try block ends, so
        // nothing listens there and every proxied request is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
    }

    private static void online(StubServer server) {
        // Points the proxy back at the stub server, so the app's requests reach it again.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }
}
