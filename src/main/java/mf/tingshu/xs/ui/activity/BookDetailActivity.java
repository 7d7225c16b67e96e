/*
 * Shows one audiobook's detail screen: a blurred header image, the cover, name, author, anchor,
 * play count and category line, a subscribe button, and a two-tab pager with a playlist fragment
 * and a description fragment. Callers open it through either start overload. initData then either
 * shows the passed BookBean at once, or asks the presenter for the book by id and stays in a
 * loading state until showBookInfo or showError is called. showBookInfo fills the header and
 * builds the pager pages. The fromPlayer flag makes back return to MusicPlayerActivity and makes
 * the screen finish on stop. The playlist's download listener is detached in onStop and registered
 * again in onRestart.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.lzy.widget.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import mf.tingshu.xs.AppApplication;
import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.book.BookDetailPresenter;
import mf.tingshu.xs.presenter.contract.BookInfoContract;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BookDetailPageFragment;
import mf.tingshu.xs.ui.base.BaseMVPActivity;
import mf.tingshu.xs.ui.fragment.BookDetailsFragment;
import mf.tingshu.xs.ui.fragment.BookPlaylistFragment;
import mf.tingshu.xs.utils.ScreenUtil;
import mf.tingshu.xs.utils.StatusBarUtils;
import mf.tingshu.xs.widget.AudioColumnView;
import mf.tingshu.xs.widget.MyRefreshLayout;
import mf.tingshu.xs.widget.bar.NavitationLayout;

/**
 * 书籍详情界面
 */

public class BookDetailActivity extends BaseMVPActivity implements BookInfoContract.BookInfoView {

    /**
     * Intent extra keys. The id and bean extras are alternatives: initData reads the bean first
     * and falls back to the id.
     */
    private static String EXTRA_BOOK_ID = "extra_book_id";
    private static String EXTRA_BOOK_BEAN = "extra_book_bean";
    private static String EXTRA_BACK_PLAY = "extra_back_play";

    /**
     * Opens the screen with only a book id, so the book is fetched through the presenter.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * it.
     */
    public static void start(Context context, String bookId,boolean fromPlayer){
        Intent intent = new Intent(context,BookDetailActivity.class);
        intent.putExtra(EXTRA_BOOK_ID,bookId);
        intent.putExtra(EXTRA_BACK_PLAY,fromPlayer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with a full BookBean, which initData shows without making a request.
     */
    public static void start(Context context, BookBean bookBean,boolean fromPlayer){
        Intent intent = new Intent(context,BookDetailActivity.class);
        intent.putExtra(EXTRA_BACK_PLAY,fromPlayer);
        intent.putExtra(EXTRA_BOOK_BEAN,bookBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.detail_system_bar) RelativeLayout mSystemBar;
    @BindView(R.id.detail_title_bar) RelativeLayout mTitleBar;
    @BindView(R.id.bookdetail_back_btn) RelativeLayout mBackBtn;
    @BindView(R.id.bookdetail_back_iv) ImageView mBackBtnIv;
    @BindView(R.id.bookdetail_player_btn) RelativeLayout mPlayerBtn;
    @BindView(R.id.bookdetail_player) AudioColumnView mPlayerView;

    @BindView(R.id.bookdetail_fefresh)
    MyRefreshLayout mRefresh;
    @BindView(R.id.detail_scroll_layout)
    HeaderViewPager mScrollLayout;
    @BindView(R.id.detail_head_layout_bg) ImageView mHeadLayoutBg;
    @BindView(R.id.bookdetail_cover) ImageView mBookCover;

    @BindView(R.id.bookdetail_name) TextView mBookName;

    @BindView(R.id.bookdetail_author) TextView mBookAuthor;

    @BindView(R.id.bookdetail_anchor) TextView mBookAnchor;

    @BindView(R.id.bookdetail_play_num) TextView mPlayNum;
    @BindView(R.id.bookdetail_sort_tv) TextView mBookSort;

    @BindView(R.id.bookdetail_booking_btn) RelativeLayout mBookingBtn;

    @BindView(R.id.bookdetail_booking_tv) TextView mBookingTv;
    @BindView(R.id.detail_nav_bar) NavitationLayout mNavBar;

    @BindView(R.id.bookdetail_vp) ViewPager mDetailVp;

    /**
     * Set in initWidget to the first entry of the play history.
     */
    ChapterDetail playItem;

    BookBean book;
    /**
     * booked follows the subscribe button state set by refreshSubscribeState. fromPlayer comes
     * from EXTRA_BACK_PLAY.
     */
    boolean booked = false;
    boolean fromPlayer = false;

    private BookPlaylistFragment playlistFragment;
    private DetailPagerAdapter pagerAdapter;
    private DataRepository subscribeManager;

    /**
     * Tab titles, in the same order as fragments: index 0 is the playlist and index 1 is the
     * description.
     */
    private String[] tabTitles = {"播放列表","详情介绍"};
    /**
     * Pager pages, read by DetailPagerAdapter and filled in showBookInfo.
     */
    List<BookDetailPageFragment> fragments = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_book_detail;
    }

    protected BookInfoContract.BookInfoPresenter createPresenter() {
        return new BookDetailPresenter();
    }

    @Override
    protected BaseContract.PresenterBase bindPresenter() {
        return createPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        StatusBarUtils.setTransparent(this);
        //设置高度
        mSystemBar.getLayoutParams().height = getStatusBarHeight();
        // The title bar is as tall as the status bar strip sized on the previous line plus
        // ScreenUtil.dp2px(40), so its content sits below that strip.
        mTitleBar.getLayoutParams().height = getStatusBarHeight()+ ScreenUtil.dp2px(40);
        // Must be set before showBookInfo below, because showBookInfo calls refreshSubscribeState,
        // which reads subscribeManager.
        subscribeManager = DataRepository.getInstance();
        fromPlayer = getIntent().getBooleanExtra(EXTRA_BACK_PLAY,false);


        book = getIntent().getParcelableExtra(EXTRA_BOOK_BEAN);
        // With no bean in the intent, a BookBean holding only the id is built and the rest is
        // requested. The loading view stays until showBookInfo calls showFinish or showError shows
        // the error view.
        if(book==null){
            book = new BookBean();
            book.setBookId(getIntent().getStringExtra(EXTRA_BOOK_ID));

            ((BookInfoContract.BookInfoPresenter) mPresenter).requestBookInfo(book.getBookId());
            mRefresh.showLoading();
        }else{

            showBookInfo(book);
        }
        // The title bar starts fully transparent, whichever branch ran above.
        mTitleBar.setAlpha(0f);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Fetched again here, separately from the assignment in initData.
        subscribeManager = DataRepository.getInstance();
        List<ChapterDetail> bookSummaries = subscribeManager.getHistories();
        // playItem stays null when there is no history.
        if (bookSummaries != null && bookSummaries.size() > 0) {
            playItem = bookSummaries.get(0);

        }

        mScrollLayout.setOnScrollListener(new ScrollAlphaListener(this));


    }

    @Override
    protected void initClick() {
        super.initClick();
        // Each listener receives this activity and handles one control: back, reload after an
        // error, subscribe, and the player button.
        mBackBtn.setOnClickListener(new BookDetailBackListener(this));
        mRefresh.setOnReloadingListener(new BookDetailRefreshListener(this));
        mBookingBtn.setOnClickListener(new BookDetailBookingListener(this));
        mPlayerBtn.setOnClickListener(new BookDetailPlayListener(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: when opened from the player, MusicPlayerActivity is started first. The screen
        // then finishes in both cases and returns false instead of passing the key on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(fromPlayer){
                returnToPlayer();
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // When opened from the player, the screen finishes as soon as it is no longer visible, so
        // it does not stay in the back stack. The download listener is detached here and
        // registered again in onRestart.
        if(fromPlayer){
            finish();
        }
        if(playlistFragment!=null)playlistFragment.detachDownloadListener();
    }




    /**
     * Starts MusicPlayerActivity with the isBack extra set to true.
     */
    public void returnToPlayer(){
        Intent intent = new Intent(this,MusicPlayerActivity.class);
        intent.putExtra("isBack", true);
        startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // getHeight is 0 until the title bar has been laid out, so the title bar height is passed
        // as the scroll layout's top offset only once the window has focus. It is set again on
        // every focus change.
        mScrollLayout.setTopOffset(mTitleBar.getHeight());
    }


    @Override
    public void showError() {

        // Switches the refresh layout to its error view, replacing the loading state set in
        // initData.
        mRefresh.showError();
    }

    @Override
    public void complete() {

    }

    /**
     * Fills the header from the book and builds the pager. The same cover is loaded twice with
     * Glide: once blurred with BlurTransformation into the header background, and once
     * center-cropped with a placeholder into the cover view. Each call adds two fragments to
     * fragments and sets a new adapter.
     */
    @Override
    public void showBookInfo(final BookBean book) {
        this.book = book;
        refreshSubscribeState();
        Glide.with(AppApplication.getAppContext())
                .load(book.getCover())
                .crossFade()
                .bitmapTransform(new Transformation[]{new BlurTransformation(this,Glide.get(this).getBitmapPool(),14)})
                .into(mHeadLayoutBg);
        //设置封面
        Glide.with(AppApplication.getAppContext())
                .load(book.getCover())
                .asBitmap()
                .placeholder(R.drawable.ic_book_bg)
                .centerCrop()
                .into(mBookCover);
        //书名
        mBookName.setText(book.getBookName());

        //作者
        mBookAuthor.setText(book.getAuthor());

        mBookAnchor.setText(book.getAnchor());

        //播放数
        mPlayNum.setText(""+book.getPlayCount());

        //分类、连载状态和集数
        String status = book.isSerializing() ? "连载":"完结";
        // Category, two tabs, status and chapter count. Example: category 武侠, serializing, 120
        // chapters gives 武侠\t\t连载120集.
        mBookSort.setText(book.getCategory()+"\t\t"+status+book.getChapterCount()+"集");

        //fragments

        playlistFragment = BookPlaylistFragment.newInstance(book);
        // The playlist fragment is also kept in playlistFragment for the listener calls in onStop
        // and onRestart.
        fragments.add(playlistFragment);
        fragments.add(BookDetailsFragment.newInstance(book.getDescription(),book.getSource(),book.getCategory(),book.getBookId()));
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());

        mDetailVp.setAdapter(pagerAdapter);
        mDetailVp.setCurrentItem(0);

        mNavBar.setViewPager(this, tabTitles, mDetailVp, R.color.detail_tab_textcolor_unfocus, R.color.detail_tab_textcolor_focus,16,16,0,62,true);

        mNavBar.setNavLine(this,2,R.color.colorPrimary,0);

        // The scroll layout starts with the playlist page as its scrollable container, matching
        // setCurrentItem(0). BookDetailPageChangeListener is added after this.
        mScrollLayout.setCurrentScrollableContainer(fragments.get(0));
        mDetailVp.addOnPageChangeListener(new BookDetailPageChangeListener(this));

        // Ends the loading state started in initData.
        mRefresh.showFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // MusicPlayerActivity.instance is read statically. When it is null, the column animation
        // is left as it was.
        MusicPlayerActivity player = MusicPlayerActivity.instance;
        if (player != null) {
            if (player.playerActive) {
                mPlayerView.start();

            } else {

                mPlayerView.stop();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The subscription may have changed while the screen was hidden, so the button is read
        // again. The playlist reselects its chapter and registers the download listener again,
        // pairing with the detach in onStop. playlistFragment is null until showBookInfo has run.
        refreshSubscribeState();
        if (playlistFragment != null) {
            playlistFragment.refreshSelectedChapter();
            playlistFragment.registerDownloadListener();
        }


    }

    /**
     * Needs book and subscribeManager to be set. booked always mirrors the button look.
     */
    public void refreshSubscribeState() {
        // The collected state from DataRepository sets the background, text color and label
        // together.
        if (subscribeManager.isCollected(book.getBookId())) {
            mBookingBtn.setBackgroundResource(R.drawable.detail_booking_bg);
            mBookingTv.setTextColor(Color.parseColor("#B4B4B4"));
            mBookingTv.setText("已订阅");
            booked = true;
        } else {
            mBookingBtn.setBackgroundResource(R.drawable.detail_unbooking_bg);
            mBookingTv.setTextColor(Color.parseColor("#FFFFFF"));
            mBookingTv.setText("订阅");
            booked = false;
        }
    }

    /**
     * Serves pages straight from the shared fragments list, so its count follows that list.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
