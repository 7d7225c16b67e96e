/*
 * Builds the hot page: a search bar, four shortcuts to ranking lists, an auto-playing banner, four
 * three-column grids of book covers and a plain list of books. initViews creates every adapter,
 * shows the loading state and asks the MinListPresenter for recommendations. showRecommend then
 * fills the banner and all five sections from one BookListResponse, hides the loading state and
 * wires the "more" buttons to that response. Header clicks open SearchActivity or
 * RankingListActivity and log a "Hot" Umeng analytics event, and a BookState bus event with index
 * 2 redraws only the fifth list.
 */
package mf.tingshu.xs.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookListResponse;
import mf.tingshu.xs.book.MinListPresenter;
import mf.tingshu.xs.presenter.contract.RecommendContract;
import mf.tingshu.xs.ui.adapter.BookCoverAdapter;
import mf.tingshu.xs.ui.adapter.BookResultAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseListFragment;
import mf.tingshu.xs.ui.activity.RankingListActivity;
import mf.tingshu.xs.ui.activity.SearchActivity;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.banner.BannerLayout;
import mf.tingshu.xs.widget.banner.adapter.BannerAdapter;

public class HotPageFragment extends BaseListFragment implements View.OnClickListener, RecommendContract.RecommendView {

    private BannerAdapter mBannerAdapter;
    BookCoverAdapter mList1Adapter;
    BookCoverAdapter mList2Adapter;
    BookCoverAdapter mList3Adapter;
    BookCoverAdapter mList4Adapter;
    BookResultAdapter mList5Adapter;

    @BindView(R.id.hot_search_bar)
    CardView mSearchBar;

    @BindView(R.id.hot_ranking_list)
    LinearLayout mRankingList;
    @BindView(R.id.hot_selling_list)
    LinearLayout mSellingList;
    @BindView(R.id.hot_sound_book)
    LinearLayout mSoundBook;
    @BindView(R.id.hot_recom_list)
    LinearLayout mRecomList;

    @BindView(R.id.hot_refresh)
    MyRefreshLayout mRefresh;
    @BindView(R.id.book_store_banner)
    BannerLayout mBanner;

    @BindView(R.id.hot_list_title_1)
    TextView mListTitle1;
    @BindView(R.id.hot_list_rv_1)
    RecyclerView mList1Rv;
    @BindView(R.id.hot_list_more_1)
    LinearLayout mListMore1;

    @BindView(R.id.hot_list_title_2)
    TextView mListTitle2;
    @BindView(R.id.hot_list_rv_2)
    RecyclerView mList2Rv;
    @BindView(R.id.hot_list_more_2)
    LinearLayout mListMore2;

    @BindView(R.id.hot_list_title_3)
    TextView mListTitle3;
    @BindView(R.id.hot_list_rv_3)
    RecyclerView mList3Rv;
    @BindView(R.id.hot_list_more_3)
    LinearLayout mListMore3;

    @BindView(R.id.hot_list_title_4)
    TextView mListTitle4;
    @BindView(R.id.hot_list_rv_4)
    RecyclerView mList4Rv;
    @BindView(R.id.hot_list_more_4)
    LinearLayout mListMore4;

    @BindView(R.id.hot_list_title_5)
    TextView mListTitle5;
    @BindView(R.id.hot_list_rv_5)
    RecyclerView mList5Rv;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createRecommendPresenter();
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static HotPageFragment newInstance() {
        return new HotPageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_page;
    }

    protected RecommendContract.Presenter createRecommendPresenter() {
        // MinListPresenter is the RecommendContract implementation used here; createPresenter
        // returns it through this overridable method.
        return new MinListPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mList1Adapter = new BookCoverAdapter();
        // The first four sections share one layout: a three-column grid, each with its own
        // BookCoverAdapter.
        mList1Rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mList1Rv.setAdapter(mList1Adapter);

        mList2Adapter = new BookCoverAdapter();
        mList2Rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mList2Rv.setAdapter(mList2Adapter);

        mList3Adapter = new BookCoverAdapter();
        mList3Rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mList3Rv.setAdapter(mList3Adapter);

        mList4Adapter = new BookCoverAdapter();
        mList4Rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mList4Rv.setAdapter(mList4Adapter);

        mList5Adapter = new BookResultAdapter();
        // Only the fifth section is a single-column list, using BookResultAdapter rows.
        mList5Rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mList5Rv.setAdapter(mList5Adapter);

        // Runs after all adapters exist, so showRecommend has every section ready to fill;
        // showError switches this same refresh layout to its error state.
        mRefresh.showLoading();
        ((RecommendContract.Presenter) mPresenter).requestRecommend();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The fragment handles these five header clicks itself in onClick, by view id.
        mSearchBar.setOnClickListener(this);
        mSellingList.setOnClickListener(this);
        mRankingList.setOnClickListener(this);
        mSoundBook.setOnClickListener(this);
        mRecomList.setOnClickListener(this);

        // The reload listener and each section's item listener receive this fragment, with one
        // listener class per section.
        mRefresh.setOnReloadingListener(new HotPageRefreshListener(this));
        mList1Adapter.setOnItemClickListener(new HotPageFirstBookClickListener(this));
        mList2Adapter.setOnItemClickListener(new HotPageSecondBookClickListener(this));
        mList3Adapter.setOnItemClickListener(new HotPageThirdBookClickListener(this));
        mList4Adapter.setOnItemClickListener(new HotPageFourthBookClickListener(this));
        mList5Adapter.setOnItemClickListener(new HotPageFifthBookClickListener(this));

    }

    @Override
    public void onClick(View v) {
        // Every case opens a screen and then logs a "Hot" event whose "type" label names the
        // entry; the map declared in the first case is reassigned in later cases because a switch
        // shares one scope. The ranking cases pass 1, 0, 3 and 2 to RankingListActivity.start for
        // the ranking, selling, sound-book and recommend headers.
        switch (v.getId()) {
            case R.id.hot_search_bar:
                SearchActivity.start(getContext());
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "搜索");
                MobclickAgent.onEvent(getContext(), "Hot", map);
                break;
            case R.id.hot_ranking_list:
                RankingListActivity.start(getContext(), 1);

                map = new HashMap<>();
                map.put("type", "排行榜");
                MobclickAgent.onEvent(getContext(), "Hot", map);
                break;
            case R.id.hot_selling_list:
                RankingListActivity.start(getContext(), 0);

                map = new HashMap<>();
                map.put("type", "畅销排行");
                MobclickAgent.onEvent(getContext(), "Hot", map);
                break;
            case R.id.hot_sound_book:
                RankingListActivity.start(getContext(), 3);

                map = new HashMap<>();
                map.put("type", "潜力榜");
                MobclickAgent.onEvent(getContext(), "Hot", map);
                break;
            case R.id.hot_recom_list:
                RankingListActivity.start(getContext(), 2);

                map = new HashMap<>();
                map.put("type", "推荐榜");
                MobclickAgent.onEvent(getContext(), "Hot", map);
                break;
        }
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();

        addSubscription(RxBus.getInstance().toObservable(BookState.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Index 2 only rebinds the rows of the fifth list; its data is not reloaded.
                    if (event.getIndex() == 2) {
                        mList5Adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void showError() {
        mRefresh.showError();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showRecommend(BookListResponse recommend) {
        // A new BannerAdapter is built from the chapter list for every response, and its click
        // listener is attached to that new adapter each time.
        mBannerAdapter = new BannerAdapter(getContext(), recommend.getChapters());
        mBanner.setAdapter(mBannerAdapter);
        mBanner.setAutoPlaying(true);
        mBanner.setAutoPlayDuration(3000);

        mBannerAdapter.setOnItemClickListener(new HotPageBannerClickListener(this));

        // Section 1 shows three random picks of the recommend books under the getTitle heading.
        String listTitle1 = recommend.getTitle();
        List data1 = recommend.getRecommendBooks();
        mListTitle1.setText(listTitle1);
        mList1Adapter.refreshItems(pickRandom(data1, 3));

        // Sections 2 to 4 show six random picks each; their headings come from getRecommendTitle,
        // getHotTitle and getNewTitle, while their books come from getHotBooks, getNewBooks and
        // getRankBooks.
        String listTitle2 = recommend.getRecommendTitle();
        List data2 = recommend.getHotBooks();
        mListTitle2.setText(listTitle2);
        mList2Adapter.refreshItems(pickRandom(data2, 6));

        String listTitle3 = recommend.getHotTitle();
        List data3 = recommend.getNewBooks();
        mListTitle3.setText(listTitle3);
        mList3Adapter.refreshItems(pickRandom(data3, 6));

        String listTitle4 = recommend.getNewTitle();
        List data4 = recommend.getRankBooks();
        mListTitle4.setText(listTitle4);
        mList4Adapter.refreshItems(pickRandom(data4, 6));

        // The fifth section takes its heading from getMoreUrl and shows every tail book,
        // unsampled.
        String listTitle5 = recommend.getMoreUrl();
        List data5 = recommend.getTailBooks();
        mListTitle5.setText(listTitle5);
        mList5Adapter.refreshItems(data5);

        // Loading is hidden only after all sections have data, so the page appears complete at
        // once.
        mRefresh.hideLoading();

        // Each "more" button opens the full list of its section, under the title shown above it.
        mListMore1.setOnClickListener(new HotPageFirstMoreClickListener(this, recommend));
        mListMore2.setOnClickListener(new HotPageSecondMoreClickListener(this, recommend));
        mListMore3.setOnClickListener(new HotPageThirdMoreClickListener(this, recommend));
        mListMore4.setOnClickListener(new HotPageFourthMoreClickListener(this, recommend));
    }

    // Picks the given number of distinct random books; shorter lists are returned unchanged.
    public List pickRandom(List<BookBean> oldList, int number) {
        // A list with fewer than number books is returned as the same object, not a copy; a list
        // of exactly number books still goes through sampling and comes back reordered.
        if (oldList.size() < number) {
            return oldList;
        } else {
            Random rand = new Random();
            List remove = new ArrayList<>();
            List newlist = new ArrayList();
            int index = 0;
            // Chosen indices are kept as strings in remove; a repeated index is rejected and i is
            // decremented so that draw is retried. Example: a list of 5 with number 3 and draws 2,
            // 2, 4, 0 gives books 2, 4 and 0, with the second 2 costing one extra draw. The loop
            // ends only after number distinct indices are found, and number 0 yields an empty
            // list.
            for (int i = 0; i < number; i++) {
                index = rand.nextInt(oldList.size());
                if (!remove.contains("" + index)) {
                    remove.add("" + index);
                    newlist.add(oldList.get(index));
                } else {
                    i--;
                }
            }
            return newlist;
        }
    }
}
