/*
 * Shows the books of one list node in a refreshable list, with a back button and a shortcut to the
 * player. start passes the list id and title as extras. initView reads them back, wires up the
 * RankingAdapter, keeps the first history row and asks the presenter for the current page while
 * the refresh layout shows its loading state. The presenter answers through showBookRank or
 * showError. The listener classes, each built on this activity, handle back, player, reload, swipe
 * refresh, load more and item taps.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.book.CustomRankingPresenter;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.presenter.contract.BookRankContract;
import mf.tingshu.xs.ui.adapter.RankingAdapter;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseMVPActivity;
import mf.tingshu.xs.widget.AudioColumnView;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.refresh.ScrollRefreshRecyclerView;

/**
 * Books of one list node, opened from a hot-page banner. Pages count from 1.
 */
public class CustomRankingActivity extends BaseMVPActivity implements BookRankContract.BookRankView {

    private static final String EXTRA_LIST_ID = "extra_list_id";
    private static final String EXTRA_TITLE = "extra_title";

    /**
     * Both extras are read back in initView; a missing title extra leaves the title view empty.
     */
    public static void start(Context context, String listId, String title) {
        Intent intent = new Intent(context, CustomRankingActivity.class);
        intent.putExtra(EXTRA_LIST_ID, listId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    ImageView mBackBtn;
    RelativeLayout mPlayerBtn;
    AudioColumnView mPlayerView;
    MyRefreshLayout mRefresh;
    ScrollRefreshRecyclerView mRankingRv;

    RankingAdapter adapter;
    /**
     * The latest history row, or null when there is none.
     */
    ChapterDetail firstRanking;
    String listId;
    /**
     * Starts at 1, the page sent with the first request in initView.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_ranking;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return new CustomRankingPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        mBackBtn = findViewById(R.id.custom_ranking_back_btn);
        mPlayerBtn = findViewById(R.id.custom_ranking_player_btn);
        mPlayerView = findViewById(R.id.custom_ranking_player);
        mRefresh = findViewById(R.id.custom_ranking_refresh);
        mRankingRv = findViewById(R.id.custom_ranking_rv);
        ((TextView) findViewById(R.id.custom_ranking_title_tv)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        listId = getIntent().getStringExtra(EXTRA_LIST_ID);

        adapter = new RankingAdapter();
        mRankingRv.setLayoutManager(new LinearLayoutManager(this));
        mRankingRv.setAdapter(adapter);

        // firstRanking stays null when the repository returns null or an empty list; otherwise it
        // takes element 0.
        List<ChapterDetail> histories = DataRepository.getInstance().getHistories();
        if (histories != null && histories.size() > 0) {
            firstRanking = histories.get(0);
        }

        // Loading is shown before the request so that showBookRank or showError can replace it.
        // The presenter is cast because createPresenter is typed to the base presenter.
        mRefresh.showLoading();
        ((BookRankContract.BookRankPresenter) presenter).requestBookRank(page, listId);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mBackBtn.setOnClickListener(new CustomRankingBackListener(this));
        mPlayerBtn.setOnClickListener(new CustomRankingPlayListener(this));
        mRefresh.setOnReloadingListener(new CustomRankingRefreshListener(this));
        mRankingRv.setOnRefreshListener(new CustomRankingSwipeRefreshListener(this));
        mRankingRv.setOnLoadMoreListener(new CustomRankingScrollLoadListener(this));
        adapter.setOnItemClickListener(new CustomRankingItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The animated player icon follows MusicPlayerActivity's static instance: it starts when
        // playerActive is true, stops otherwise, and is left alone when there is no instance.
        if (MusicPlayerActivity.instance != null) {
            if (MusicPlayerActivity.instance.playerActive) {
                mPlayerView.start();
            } else {
                mPlayerView.stop();
            }
        }
    }

    @Override
    public void showError() {
        mRefresh.showError();
    }

    @Override
    public void showBookRank(List<BookBean> results) {
        // The presenter hands over all pages loaded so far.
        adapter.setData(results);
        // Ends any running swipe refresh and swaps the loading or error state for the list.
        mRankingRv.setRefreshing(false);
        mRefresh.showContent();
    }
}
