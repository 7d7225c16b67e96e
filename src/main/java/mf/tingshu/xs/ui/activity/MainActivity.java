/*
 * Hosts the home screen: a ViewPager with four fragments switched by a radio-button tab bar, plus
 * a floating player button. The button spins the player's cover while a live MusicPlayerActivity
 * is playing, shows the first history entry's cover when there is no instance, and shows a start
 * icon when there is no history either. RxBus events show toasts and jump back to the first tab.
 * Restarting posts a DownloadListCommand, and destroying the screen can post IndexHolder(1) and
 * stops the music service. Back must be pressed twice within two seconds to exit.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mf.tingshu.xs.AppApplication;
import mf.tingshu.xs.R;
import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.IndexHolder;
import mf.tingshu.xs.event.RxBus;
import mf.tingshu.xs.event.DownloadListCommand;
import mf.tingshu.xs.event.TextHolder;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.base.BaseActivity;
import mf.tingshu.xs.ui.base.FragmentPagerAdapter;
import mf.tingshu.xs.ui.fragment.BookingFragment;
import mf.tingshu.xs.ui.fragment.ClassifyFragment;
import mf.tingshu.xs.ui.fragment.HotPageFragment;
import mf.tingshu.xs.ui.fragment.MineFragment;
import mf.tingshu.xs.utils.ExitUtil;
import mf.tingshu.xs.utils.ToastUtils;

public class MainActivity extends BaseActivity {

  @BindView(R.id.main_tb_vp)
  ViewPager mVp;
  @BindView(R.id.main_tab_rg)
  RadioGroup mRg;
  @BindView(R.id.main_rb_hot)
  RadioButton mHotRb;
  @BindView(R.id.main_rb_classify)
  RadioButton mClassifyRb;
  @BindView(R.id.main_rb_booking)
  RadioButton mBookingRb;
  @BindView(R.id.main_tab_mine)
  RadioButton mMineRb;
  @BindView(R.id.iv_round)
  ImageView mRoundImageView;
  @BindView(R.id.iv_start)
  ImageView mStartImageView;
  private FragmentPagerAdapter pagerAdapter;
  /**
   * Order matters: onClick and the BookState handler address these fragments by pager positions 0
   * to 3.
   */
  private List<Fragment> fragments = new ArrayList<>();

  private DataRepository bookManager;
  /**
   * First entry of the history list, or null when the list is null or empty; it drives the player
   * button when no player instance exists.
   */
  private ChapterDetail currentBook;
  /**
   * Time in ms of the last back press that showed the exit prompt; it starts at 0, so the first
   * press always prompts.
   */
  private long lastBackPressTime;

  @Override protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    fragments.add(HotPageFragment.newInstance());
    fragments.add(ClassifyFragment.newInstance());
    fragments.add(BookingFragment.newInstance());
    fragments.add(MineFragment.newInstance());
    bookManager = DataRepository.getInstance();

    List<ChapterDetail> books = bookManager.getHistories();
    if (books != null && books.size() > 0) currentBook = books.get(0);
  }

  @Override protected void initWidget() {
    super.initWidget();
    pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
    pagerAdapter.setFragments(fragments);
    mVp.setAdapter(pagerAdapter);
    // With four pages, a limit of 4 keeps every fragment alive instead of recreating pages that
    // scroll out of range.
    mVp.setOffscreenPageLimit(4);
  }

  @Override protected void subscribeEvents() {
    super.subscribeEvents();
    // With a playing instance the cover spins. With an idle instance only the animation is
    // cleared, and visibility stays as the layout set it. With no instance, the history cover or
    // the start icon is shown.
    if (MusicPlayerActivity.instance != null) {
      if (MusicPlayerActivity.instance.playerActive) {
        mRoundImageView.setVisibility(View.VISIBLE);
        mStartImageView.setVisibility(View.GONE);
        startRoundAnimation();
      } else {
        mRoundImageView.clearAnimation();
      }
    } else {

      if (currentBook != null) {
        mRoundImageView.setVisibility(View.VISIBLE);
        mStartImageView.setVisibility(View.GONE);

        // The cover loads as a bitmap into a CircleAvatarTarget that receives the image view; the
        // round drawable is shown while loading and on error.
        Glide.with(this)
            .load(currentBook.getCoverUrl())
            .asBitmap()
            .placeholder(R.drawable.round).error(R.drawable.round)
            .centerCrop()
            .into(new CircleAvatarTarget(this, mRoundImageView));
      } else {
        mRoundImageView.setVisibility(View.GONE);
        mStartImageView.setVisibility(View.VISIBLE);
      }
    }

    addDisposable(RxBus.getInstance().toObservable(TextHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(textHolder -> {
      ToastUtils.showToast(textHolder.text);
    }));
    addDisposable(RxBus.getInstance()
        .toObservable(BookState.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bookState -> {
          // Only index 1 is handled: it returns to the first page and checks the hot tab so the
          // tab bar matches the pager.
          if (bookState.getIndex() == 1) {
            mVp.setCurrentItem(0, true);
            mHotRb.setChecked(true);
          }
        }));
  }

  /**
   * Reads coverUrl from the static player instance, so callers must first make sure
   * MusicPlayerActivity.instance is non-null, as subscribeEvents does.
   */
  public void startRoundAnimation() {
    Glide.with(this)
        .load(MusicPlayerActivity.instance.coverUrl)
        .asBitmap()
        .placeholder(R.drawable.round).error(R.drawable.round)
        .centerCrop()
        .into(new CircleAvatarTarget(this, mRoundImageView));

    Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_round_image);
    LinearInterpolator lin = new LinearInterpolator();
    operatingAnim.setInterpolator(lin);
    mRoundImageView.startAnimation(operatingAnim);
  }

  @Override protected void onRestart() {
    super.onRestart();
    DownloadListCommand state = new DownloadListCommand();
    // Posted on every restart. The value 6 means whatever DownloadListCommand subscribers make of it.
    state.setPage(6);
    RxBus.getInstance().post(state);
  }


  @Override protected void onDestroy() {
    super.onDestroy();
    // IndexHolder(1) is posted only while a player instance exists; the music service is stopped
    // either way, if AppApplication holds its intent.
    if (MusicPlayerActivity.instance != null) {
      RxBus.getInstance().post(new IndexHolder(1));
    }
    Intent musicIntent = AppApplication.getMusicIntent();
    if (musicIntent != null) stopService(musicIntent);
  }

  @OnClick({ R.id.main_rb_hot, R.id.main_rb_classify, R.id.main_rb_booking, R.id.main_tab_mine,
      R.id.iv_round, R.id.iv_start })
  public void onClick(View view) {
    HashMap<String, String> map;
    switch (view.getId()) {
      case R.id.main_rb_hot:
        mVp.setCurrentItem(0, true);
        map = new HashMap<>();
        map.put("type", "热门");
        MobclickAgent.onEvent(AppApplication.getAppContext(), "TABbar", map);
        break;
      case R.id.main_rb_classify:
        mVp.setCurrentItem(1, true);
        map = new HashMap<>();
        map.put("type", "分类");
        MobclickAgent.onEvent(AppApplication.getAppContext(), "TABbar", map);

        break;
      case R.id.main_rb_booking:
        mVp.setCurrentItem(2, true);
        map = new HashMap<>();
        map.put("type", "订阅");
        MobclickAgent.onEvent(AppApplication.getAppContext(), "TABbar", map);

        break;
      case R.id.main_tab_mine:
        mVp.setCurrentItem(3, true);
        map = new HashMap<>();
        map.put("type", "我的");
        MobclickAgent.onEvent(AppApplication.getAppContext(), "TABbar", map);

        break;
      // Both player buttons reopen an existing player with start set to true. Without one, they
      // start a new player from currentBook's chapter id, cover, previous-chapter URL and page
      // count.
      case R.id.iv_round:
        if (MusicPlayerActivity.instance != null) {
          Intent intent = new Intent(this, MusicPlayerActivity.class);
          intent.putExtra("start", true);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
          overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_current);
        } else {
          // Unlike iv_start, this button does nothing and shows no toast when there is no history.
          if (currentBook != null) {
            BookBean bean = new BookBean();
            bean.setChapterId(currentBook.getChapterId());
            bean.setCoverUrl(currentBook.getCoverUrl());
            bean.setPrevChapterUrl(currentBook.getPrevChapterUrl());
            MusicPlayerActivity.start(AppApplication.getAppContext(), bean, null,
                currentBook.getPageCount());
          }
        }
        break;
      case R.id.iv_start:
        if (MusicPlayerActivity.instance != null) {
          Intent intent = new Intent(this, MusicPlayerActivity.class);
          intent.putExtra("start", true);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
          overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_current);
        } else {
          if (currentBook != null) {
            BookBean bean = new BookBean();
            bean.setChapterId(currentBook.getChapterId());
            bean.setCoverUrl(currentBook.getCoverUrl());
            bean.setPrevChapterUrl(currentBook.getPrevChapterUrl());
            MusicPlayerActivity.start(AppApplication.getAppContext(), bean, null,
                currentBook.getPageCount());
          } else ToastUtils.showToast("请先选择一本");
        }
        break;
    }
  }

  /**
   * Back presses are routed to handleBackPress without calling super, so the base class's key
   * handling is not invoked here.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      handleBackPress();
    }
    return false;
  }

  public void handleBackPress() {
    // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, so the second exits. At 10000
    // and 12500 the gap is 2500, so it prompts again and resets the timer.
    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
      Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
      lastBackPressTime = System.currentTimeMillis();
    } else {
      ExitUtil.getInstance().exitApp();
    }
  }
}
