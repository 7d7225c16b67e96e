/*
 * Shows a ranking screen built on a pager of three RankingListFragment pages, with an optional
 * banner ad and a player button. initData fixes the mode, from saved state or else from the start
 * intent, and creates the three fragments. initView then puts the fragments into the pager and
 * sets the title, the tab row and swiping from the mode. It also keeps the first play history
 * entry. The activity is its own AdListener, so a banner view delivered through onAdDisplay lands
 * in the ad container.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import mf.tingshu.xs.R;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.base.BaseActivity;
import mf.tingshu.xs.ui.base.BaseFragmentPagerAdapter;
import mf.tingshu.xs.ui.fragment.RankingListFragment;
import mf.tingshu.xs.utils.OnlineParameterManager;
import mf.tingshu.xs.widget.AudioColumnView;
import mf.tingshu.xs.widget.NoScrollViewPager;
import zsjh.advertising.system.b.AdListener;
import zsjh.advertising.system.spread.BannerAdManager;

public class RankingListActivity extends BaseActivity implements AdListener {
    /**
     * Key used for the mode both in the start intent and in the saved state bundle.
     */
    private static String EXTRA_ENTER_ID="extra_enter_id";
    private DataRepository rankingDataManager;

    @BindView(R.id.ranking_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.ranking_title_tv)
    TextView mTitleTv;
    @BindView(R.id.ranking_ad)
    RelativeLayout mBannerAd;
    @BindView(R.id.ranking_player)
    AudioColumnView mPlayerView;
    @BindView(R.id.ranking_player_btn)
    RelativeLayout mPlayerBtn;
    @BindView(R.id.ranking_vp)
    NoScrollViewPager mVp;
    @BindView(R.id.ranking_rg)
    RadioGroup mRg;
    @BindView(R.id.ranking_vp_ll)
    LinearLayout mRgLayout;

    private BaseFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * First entry of the play history, set in initView; it stays null when the history is null or
     * empty.
     */
    ChapterDetail firstItem;
    /**
     * Mode 0 to 3, passed to start; it decides the title, the tab row, the starting page and
     * whether the pager can be swiped.
     */
    private int mode;

    private BannerAdManager adLoader;
    private OnlineParameterManager appConfig;

    //打开RankingListActivity
    public static void start(Context context, int rankingMode){
        Intent intent=new Intent(context,RankingListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ENTER_ID,rankingMode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        appConfig=OnlineParameterManager.getInstance();
        // When the activity is recreated, the mode comes from the saved bundle, where
        // onSaveInstanceState put it.
        if(savedInstanceState!=null){
            mode=savedInstanceState.getInt(EXTRA_ENTER_ID);
        }else {
            // An intent without the extra gives mode 0.
            mode=getIntent().getIntExtra(EXTRA_ENTER_ID,0);
        }
        //设置排行榜的fragment
        fragments.add(RankingListFragment.newInstance(1));
        // Adapter order: index 0 gets argument 1, index 1 gets argument 2 and index 2 gets
        // argument 3.
        fragments.add(RankingListFragment.newInstance(2));
        fragments.add(RankingListFragment.newInstance(3));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_ENTER_ID, mode);
    }

    @Override
    protected void initView() {
        super.initView();
        // When OnlineParameterManager turns the ranking ad off, the container is hidden and no
        // BannerAdManager is created, so adLoader stays null.
        if(!appConfig.isRankingAdEnabled()){
            mBannerAd.setVisibility(View.GONE);
        }else {
            adLoader = new BannerAdManager(this);
            adLoader.showBanner(this,mBannerAd);
        }

        pagerAdapter=new BaseFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        // The adapter must be set before the switch below, because setCurrentItem does nothing on
        // a ViewPager that has no adapter or no pages.
        mVp.setAdapter(pagerAdapter);

        //根据不同的mode，设置不同的页面显示
        switch (mode){
            case 0:
                mTitleTv.setText("畅销榜");
                mRgLayout.setVisibility(View.GONE);
                mVp.setSlide(false);
                break;
            case 1:
                mTitleTv.setText("排行榜");
                mRgLayout.setVisibility(View.VISIBLE);
                mVp.setSlide(true);
                break;
            case 2:
                mTitleTv.setText("推荐榜");
                mRgLayout.setVisibility(View.GONE);
                mVp.setCurrentItem(2);
                mVp.setSlide(false);
                break;
            case 3:
                mTitleTv.setText("潜力榜");
                mRgLayout.setVisibility(View.GONE);
                mVp.setCurrentItem(1);
                mVp.setSlide(false);
                break;
        }

        rankingDataManager = DataRepository.getInstance();

        //获取播放历史，有记录时取第一条
        List<ChapterDetail> histories = rankingDataManager.getHistories();
        if(histories!=null&&histories.size()>0){
            firstItem =histories.get(0);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mBackBtn.setOnClickListener(new RankingListBackListener(this));
        mPlayerBtn.setOnClickListener(new RankingListPlayListener(this));

        mRg.setOnCheckedChangeListener(new RankingTabCheckListener(this));

        mVp.addOnPageChangeListener(new RankingPageChangeListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The else belongs to the inner if. When MusicPlayerActivity.instance is null, the player
        // view is neither started nor stopped; otherwise it is started or stopped to match
        // playerActive.
        if(MusicPlayerActivity.instance!=null)
            if (MusicPlayerActivity.instance.playerActive)
                mPlayerView.start();
            else
                mPlayerView.stop();
    }

    /**
     * Only onAdDisplay changes the screen; loaded lists, clicks, closes and errors are all
     * ignored.
     */
    @Override
    public void onAdsLoaded(ArrayList list) {

    }

    @Override
    public void onAdDisplay(View view) {
        // A null view is ignored. Otherwise the container is shown, emptied and given the new
        // view, so each later banner replaces the earlier one instead of stacking.
        if(view!=null){
            mBannerAd.setVisibility(View.VISIBLE);
            mBannerAd.removeAllViews();
            mBannerAd.addView(view);
        }
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdError(String s) {

    }
}
