/*
 * Runs a full-screen audiobook player. The static start method stores the book and an optional
 * chapter list in static fields before launching. The screen then binds the music service, listens
 * for system-dialog and connectivity broadcasts, and either shows the given list or asks the
 * presenter for it. The presenter answers with the list and then a playable URL, which goes to the
 * service binder; the service reports state, position and source readiness through the playback
 * callback. chapterIndex, the static chapter list and the isPlaying, hasStarted and urlValid flags
 * are shared by the buttons, the end-of-chapter advance and the network check. Sleep timing
 * arrives over the event bus, either as a minute timer or as a count of chapters.
 */
package mf.tingshu.xs.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.Player;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import mf.tingshu.xs.AppApplication;
import mf.tingshu.xs.R;
import mf.tingshu.xs.broadcast.NetBroadcastReceiver;
import mf.tingshu.xs.event.CountHolder;
import mf.tingshu.xs.event.IndexHolder;
import mf.tingshu.xs.event.RxBus;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.BookListItem;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.model.store.ReaderPrefs;
import mf.tingshu.xs.book.ChapterListPresenter;
import mf.tingshu.xs.presenter.contract.ChapterDownloadContract;
import mf.tingshu.xs.service.MusicService;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseMVPActivity;
import mf.tingshu.xs.ui.base.FragmentPagerAdapter;
import mf.tingshu.xs.ui.dialog.PlayMenuDialog;
import mf.tingshu.xs.ui.dialog.PlaySpeedDialog;
import mf.tingshu.xs.ui.dialog.PlayerFlowDialog;
import mf.tingshu.xs.ui.fragment.PlayDiskFragment;
import mf.tingshu.xs.ui.fragment.PlayIntroFragment;
import mf.tingshu.xs.utils.MinuteCountDownTimer;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.OnlineParameterManager;
import mf.tingshu.xs.utils.StatusBarUtils;
import mf.tingshu.xs.utils.ToastUtils;
import zsjh.advertising.system.b.AdListListener;
import zsjh.advertising.system.model.AdInfo;
import zsjh.advertising.system.spread.AdLoader;

/**
 * Acts as the presenter's view, as the service's playback callback and as the listener for the
 * text-ad list, so calls arrive here from all three.
 */
public class MusicPlayerActivity extends BaseMVPActivity implements
    View.OnClickListener, ChapterDownloadContract.ChapterDownloadView, MusicService.PlaybackCallback,
    AdListListener {

  @BindView(R.id.play_colse_btn)
  ImageView mBackBtn;
  @BindView(R.id.play_collect_btn)
  LinearLayout mCollectBtn;
  @BindView(R.id.play_collect_iv)
  ImageView mCollectIv;
  @BindView(R.id.play_list_btn)
  LinearLayout mListBtn;
  @BindView(R.id.play_menu_btn)
  ImageView mMenuBtn;
  @BindView(R.id.play_speed_btn)
  LinearLayout mSpeedBtn;
  @BindView(R.id.play_timing_btn)
  LinearLayout mTimingBtn;
  @BindView(R.id.play_title_tv)
  TextView mTitleTv;
  @BindView(R.id.play_speed_tv)
  TextView mSpeedTv;
  @BindView(R.id.play_cover_bg)
  ImageView mPlayerBg;

  @BindView(R.id.play_vp)
  ViewPager mPlayerVp;

  @BindView(R.id.iv_fall_back_btn)
  ImageView mFallbackBtn;
  @BindView(R.id.iv_left_play_btn)
  RelativeLayout mLeftPlayBtn;
  @BindView(R.id.iv_left_play)
  ImageView mLeftPlay;
  @BindView(R.id.iv_start_play)
  ImageView mImageStartPlay;
  @BindView(R.id.iv_right_play_btn)
  RelativeLayout mRightPlayBtn;
  @BindView(R.id.iv_right_play)
  ImageView mRightPlay;
  @BindView(R.id.iv_forward_btn)
  ImageView mForwardBtn;

  @BindView(R.id.seek_bar)
  SeekBar mSeekBar;
  @BindView(R.id.tv_current_time)
  TextView mCurrentTime;
  @BindView(R.id.tv_duration)
  TextView mDuration;

  @BindView(R.id.play_system_bar)
  RelativeLayout mSystemBar;

  @BindView(R.id.player_text_ad)
  RelativeLayout mAdLayout;
  @BindView(R.id.player_text_ad_tv)
  TextView mAdTitle;

  /**
   * Set from the current book in setupViews and refreshBook; being public and static, it outlives
   * any one instance.
   */
  public static String coverUrl;

  private FragmentPagerAdapter pagerAdapter;
  private List<Fragment> fragments = new ArrayList<>();

  ReaderPrefs playSettings;
  private DataRepository bookStore;
  private OnlineParameterManager configManager;

  private PowerManager.WakeLock wakeLock;
  private SystemDialogReceiver closeDialogReceiver;
  private NetBroadcastReceiver netReceiver;
  private IntentFilter netFilter;

  SimpleDateFormat timeFormat;
  SimpleDateFormat dateFormat;

  MusicService.PlayerBinder playerBinder;
  private PlayMenuDialog menuDialog;
  PlaySpeedDialog speedDialog;
  private PlayDiskFragment diskFragment;
  private PlayIntroFragment introFragment;
  private PlayerFlowDialog flowDialog;
  private AlertDialog networkErrorDialog;
  private MinuteCountDownTimer sleepTimer;

  /**
   * Written by start before the intent is sent, so a later start replaces the book for a running
   * screen, which onNewIntent then redraws.
   */
  static BookBean book;
  /**
   * Null or empty means the list must still be fetched; showChapterList overwrites it with
   * whatever the presenter returns.
   */
  private static List<BookDetail> chapters;
  /**
   * Cover value of the chapter last handed to the service; showChapterList compares it with the
   * saved history remark to skip reloading that chapter.
   */
  private String currentChapterId;

  /**
   * Position in chapters of the chapter shown and played, first read from the chapterPos extra.
   */
  private int chapterIndex = 0;
  /**
   * Chapters left before stopping in chapter-count sleep mode; both a manual next and the
   * end-of-chapter advance use it up.
   */
  private int timingCountdown = 0;
  /**
   * True until subscribeEvents runs; onNewIntent ignores every intent that arrives before then.
   */
  private boolean initialLoad = true;
  private boolean isPlaying = false;
  private boolean isCollected = false;
  private boolean chapterTimingOn = false;
  /**
   * Availability flag from the last playChapter; when false and there is no network,
   * checkNetworkAndLoad offers the retry dialog.
   */
  private boolean urlValid = true;
  /**
   * Set once a URL has been given to the service, so the start button resumes instead of loading
   * the chapter again.
   */
  private boolean hasStarted = false;
  /**
   * True between onResume and onPause; SystemDialogReceiver only records a close while the screen
   * is visible.
   */
  boolean resumed = false;
  public static boolean closedBySystemDialog = false;
  public boolean playerActive;

  /**
   * Message 1 is sent when chapter-count timing runs out and when the mobile-data dialog is shown.
   */
  Handler handler = new MusicPlayerHandler(this);

  AdLoader adManager;

  /**
   * Bound in registerServices and unbound in onDestroy.
   */
  private ServiceConnection serviceConnection = new MusicPlayerServiceConnection(this);

  /**
   * Points to the most recent instance from onViewsBound onward.
   */
  public static MusicPlayerActivity instance = null;

  @Override
  protected BaseContract.PresenterBase createPresenter() {
    return newPresenter();
  }

  /**
   * createPresenter returns this, and every presenter call in this class casts to
   * ChapterDownloadPresenter, so an override must return that type.
   */
  protected ChapterDownloadContract.ChapterDownloadPresenter newPresenter(){
    return new ChapterListPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_music_player;
  }

  /**
   * With a null chapterList the static list stays null, so loadChapters asks the presenter for
   * chapters by book id. The new-task flag lets callers without an activity context start the
   * screen.
   */
  public static void start(Context context, BookBean bookBean,
      List<BookDetail> chapterList, int chapterPos) {
    book = bookBean;
    // Cleared first so a list from an earlier book never survives a call that passes none.
    chapters = null;
    if (chapterList != null) {
      chapters = chapterList;
    }
    Intent starter = new Intent(context, MusicPlayerActivity.class);
    starter.putExtra("chapterPos", chapterPos);
    starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(starter);
  }

  @Override
  protected void onViewsBound(Bundle savedInstanceState) {
    super.onViewsBound(savedInstanceState);
    instance = this;
    configManager = OnlineParameterManager.getInstance();
    StatusBarUtils.setTransparent(this);
    // Sizes the spacer view to the status bar, because the status bar was just made transparent
    // over the content.
    mSystemBar.getLayoutParams().height = getStatusBarHeight();
    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
    // Acquired in onResume and released in onPause, so the screen is kept bright only while
    // visible.
    wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
        "keep bright");

    // Used for millisecond positions and durations; for example 75000 is shown as 1:15.
    timeFormat = new SimpleDateFormat("m:ss");
    // Today's date in this form is compared with the stored flow time; the mobile-data dialog is
    // shown only when they differ.
    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    bookStore = DataRepository.getInstance();
    playSettings = ReaderPrefs.getInstance();
    // The speed label is the stored value with an X appended.
    mSpeedTv.setText(playSettings.getReadBg() + "X");
    setupViews();
  }

  /**
   * Builds two pager pages, cover disk first and intro second. Keeping both offscreen keeps them
   * attached, so later calls on diskFragment and introFragment reach live fragments.
   */
  private void setupViews() {
    coverUrl = "";
    coverUrl = book.getCoverUrl();
    diskFragment = PlayDiskFragment.newInstance(coverUrl);
    introFragment = PlayIntroFragment.newInstance(book.getIntro());
    fragments.add(diskFragment);
    fragments.add(introFragment);
    pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
    pagerAdapter.setFragments(fragments);
    mPlayerVp.setAdapter(pagerAdapter);
    mPlayerVp.setOffscreenPageLimit(2);
    // The background is the cover blurred with radius 14.
    Glide.with(this).load(coverUrl).asBitmap()
        .transform(new BlurTransformation(this, Glide.get(this).getBitmapPool(), 14)).into(mPlayerBg);

    // text ad
    if (configManager.isPlayerTextAdEnabled() ) {
      Log.e("1111","1111");
      adManager = new AdLoader(this);
      adManager.load(this, 1);
    } else {
      mAdLayout.setVisibility(View.GONE);
    }
  }

  /**
   * setListeners dereferences menuDialog and speedDialog, so it relies on this method having
   * created them first.
   */
  @Override
  protected void initData() {
    super.initData();
    registerServices();
    loadChapters();
    initFlowDialog();
    menuDialog = new PlayMenuDialog(this);
    speedDialog = new PlaySpeedDialog(this);
  }

  /**
   * Every receiver and the service binding made here are undone in onDestroy.
   */
  private void registerServices() {
    bindService(AppApplication.getMusicIntent(), serviceConnection, BIND_AUTO_CREATE);
    closeDialogReceiver = new SystemDialogReceiver();
    registerReceiver(closeDialogReceiver,
        new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    netFilter = new IntentFilter();
    netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    netReceiver = new NetBroadcastReceiver();
    netReceiver.setListener(new PlayerNetStateListener(this));
    registerReceiver(netReceiver, netFilter);
  }

  /**
   * Reads the chapterPos extra on every call, so a new intent can change the chapter; the fetched
   * list comes back through showChapterList.
   */
  private void loadChapters() {
    chapterIndex = getIntent().getIntExtra("chapterPos", 0);
    if (chapters != null && chapters.size() != 0) {
      showChapterList(chapters);
    } else {
      ((ChapterDownloadContract.ChapterDownloadPresenter) presenter).requestChapters(book.getId());
    }
  }

  private void initFlowDialog() {
    flowDialog = new PlayerFlowDialog(this);
    flowDialog.setListener(new PlayerFlowListener(this));
  }

  /**
   * The intent is stored before the checks so getIntent and loadChapters read the new extras.
   * Intents carrying start or isBack leave the current book alone; any other intent redraws the
   * book that start stored and reloads its chapters.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    if (initialLoad
        || getIntent().getBooleanExtra("start", false)
        || getIntent().getBooleanExtra("isBack", false)) {
      return;
    }
    refreshBook();
    loadChapters();
  }

  /**
   * Redraws the blurred background, the disk cover and the intro for the static book without
   * rebuilding the pager.
   */
  private void refreshBook() {
    coverUrl = book.getCoverUrl();
    Glide.with(this).load(coverUrl).asBitmap()
        .transform(new BlurTransformation(this, Glide.get(this).getBitmapPool(), 14)).into(mPlayerBg);
    diskFragment.loadCover(coverUrl);
    introFragment.setIntro(book.getIntro());
  }

  @Override
  protected void setListeners() {
    super.setListeners();
    mFallbackBtn.setOnClickListener(this);
    mLeftPlayBtn.setOnClickListener(this);
    mImageStartPlay.setOnClickListener(this);
    mRightPlayBtn.setOnClickListener(this);
    mForwardBtn.setOnClickListener(this);

    // Close only moves the task back, so playback goes on in the service.
    mBackBtn.setOnClickListener(v -> moveTaskToBack(true));
    mMenuBtn.setOnClickListener(view -> menuDialog.show());
    menuDialog.setOnMenuListener(new MusicPlayerMenuListener(this));

    // Collect
    mCollectBtn.setOnClickListener(v -> {
      if (isCollected) {
        mCollectIv.setBackgroundResource(R.drawable.ic__play_uncollect);
        bookStore.deleteCollect(book.getId());
        isCollected = false;
      } else {
        mCollectIv.setBackgroundResource(R.drawable.ic__play_collect);
        BookListItem collect = new BookListItem();
        collect.setTitle(book.getId());
        collect.setCover(book.getTitle());
        collect.setCover(book.getTitle());
        collect.setDescription(book.getIntro());
        collect.setAuthor(book.getCoverUrl());
        collect.setTag(book.getTag());
        collect.setCreatedAt(System.currentTimeMillis());
        bookStore.saveCollect(collect);
        isCollected = true;
      }
      HashMap<String, String> map = new HashMap<>();
      map.put("type", "收藏");
      MobclickAgent.onEvent(getBaseContext(), "Reader", map);
    });

    // Timing
    mTimingBtn.setOnClickListener( v -> {
      PlayTimingActivity.start(this);
      HashMap<String, String> map = new HashMap<>();
      map.put("type", "定时");
      MobclickAgent.onEvent(getBaseContext(), "Reader", map);
    });
    // Play speed
    mSpeedBtn.setOnClickListener(new MusicPlayerSpeedClickListener(this));
    speedDialog.setOnSpeedListener(new MusicPlayerSpeedSelectListener(this));

    // List button
    mListBtn.setOnClickListener(new MusicPlayerListClickListener(this));

    mSeekBar.setOnSeekBarChangeListener(new MusicPlayerSeekBarListener(this));
  }

  /**
   * The skip buttons move the position by 15000 ms either way through the binder.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_fall_back_btn:
        playerBinder.seekBy(-15000);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "前15秒");
        MobclickAgent.onEvent(getBaseContext(), "Reader", map);
        break;
      case R.id.iv_forward_btn:
        playerBinder.seekBy(15000);
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("type", "后15秒");
        MobclickAgent.onEvent(getBaseContext(), "Reader", map2);
        break;
      case R.id.iv_left_play_btn:
        // Previous is refused before the list has come, at index 0 or when the index is beyond the
        // list; otherwise the index drops by one before its chapter is requested.
        if (chapters == null || chapters.size() <= chapterIndex || chapterIndex < 1) {
          ToastUtils.show("已经到头了");
          return;
        }
        ((ChapterDownloadContract.ChapterDownloadPresenter) presenter)
            .requestChapterAudio(chapters.get(--chapterIndex));
        // The title follows the new index at once, before the presenter has returned the audio.
        mTitleTv.setText(chapters.get(chapterIndex).getBookName());
        // Reaching index 0 greys the previous icon; any index below the last lights the next icon.
        if (chapterIndex == 0) {
          mLeftPlay.setBackgroundResource(R.drawable.ic_unhas_left_chapter);
        }
        if (chapterIndex < chapters.size() - 1) {
          mRightPlay.setBackgroundResource(R.drawable.ic_has_right_chapter);
        }
        break;
      case R.id.iv_right_play_btn:
        // Next is refused before the list has come, at the last chapter or a negative index;
        // otherwise the index rises by one before its chapter is requested.
        if (chapters == null || chapters.size() - 1 <= chapterIndex || chapterIndex < 0) {
          ToastUtils.show("已经到末尾了");
          return;
        }
        ((ChapterDownloadContract.ChapterDownloadPresenter) presenter)
            .requestChapterAudio(chapters.get(++chapterIndex));
        mTitleTv.setText(chapters.get(chapterIndex).getBookName());
        // Reaching the last chapter greys the next icon.
        if (chapterIndex == chapters.size() - 1) {
          mRightPlay.setBackgroundResource(R.drawable.ic_unhas_right_chapter);
        }
        if (chapterIndex > 0) {
          mLeftPlay.setBackgroundResource(R.drawable.ic_has_left_chapter);
        }
        // A manual next uses up one counted chapter, but only the end-of-chapter path stops
        // playback. For example, a count of 3 with two presses leaves 1, and the next natural
        // chapter end brings it to 0 and stops.
        if (chapterTimingOn) {
          timingCountdown--;
        }
        break;
      // Three cases: pause when playing, resume after a URL was loaded, otherwise check the
      // network and load the selected chapter.
      case R.id.iv_start_play:
        if (isPlaying) {
          playerBinder.pause();
        } else if (hasStarted) {
          resumePlayback();
        } else {
          checkNetworkAndLoad();
        }
      default:
        break;
    }
  }

  /**
   * Hides the loader, syncs the collect icon with the store and marks the first load done so later
   * intents are handled.
   */
  @Override
  protected void subscribeEvents() {
    super.subscribeEvents();
    hideLoading();
    updateCollectState(book.getId());
    initialLoad = false;

    addSubscription(RxBus.getInstance()
        .toObservable(CountHolder.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(countHolder -> {
          // Size 1 starts a minute timer and size 2 starts chapter counting; each cancels the
          // other mode when turned on. When timing is closed, each case clears only its own mode.
          switch (countHolder.getSize()) {
            case 1:
              if (playSettings.isTimingOpen()) {
                if (chapterTimingOn) {
                  chapterTimingOn = false;
                  timingCountdown = 0;
                }
                if (sleepTimer != null) {
                  sleepTimer.cancel();
                  sleepTimer.setListener(null);
                  sleepTimer = null;
                }
                // Any old timer is cancelled and detached before this one, so at most one timer
                // from this screen can fire.
                sleepTimer = new MinuteCountDownTimer(this, playSettings.getTimingTime());
                sleepTimer.start();
                sleepTimer.setListener(new MusicPlayerTimeUpListener(this));
              } else {
                if (sleepTimer != null) {
                  sleepTimer.cancel();
                  sleepTimer.setListener(null);
                  sleepTimer = null;
                }
              }
              break;
            case 2:
              if (playSettings.isTimingOpen()) {
                if (sleepTimer != null) {
                  sleepTimer.cancel();
                  sleepTimer.setListener(null);
                  sleepTimer = null;
                }
                chapterTimingOn = true;
                // The same stored timing value counts chapters in this mode.
                timingCountdown = playSettings.getTimingTime();
              } else {
                chapterTimingOn = false;
                timingCountdown = 0;
              }
              break;
            default:
              break;
          }
        }));
    addSubscription(RxBus.getInstance().toObservable(IndexHolder.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(indexHolder -> {
          // Value 1 pauses and releases the service player and then closes the screen.
          if (indexHolder.getValue() == 1) {
            playerBinder.pause();
            playerBinder.release();
            finish();
          }
        }));
  }

  public void openActivity(Class<?> cls) {
    startActivity(new Intent(this, cls));
  }

  @Override
  protected void onResume() {
    super.onResume();
    wakeLock.acquire();
    resumed = true;
  }

  @Override
  public void showChapterList(List<BookDetail> list) {
    chapters = list;
    mTitleTv.setText(chapters.get(chapterIndex).getBookName());
    if (chapterIndex == 0) {
      mLeftPlay.setBackgroundResource(R.drawable.ic_unhas_left_chapter);
    }
    if (chapterIndex >= chapters.size() - 1) {
      mRightPlay.setBackgroundResource(R.drawable.ic_unhas_right_chapter);
    }

    // Skip reloading the chapter that is already loaded
    ChapterDetail history = bookStore.getHistory(book.getId());
    if (history != null && currentChapterId != null
        && history.getPageCount() == chapters.get(chapterIndex).getChapterCount()
        && currentChapterId.equals(history.getRemark())){
      Log.e("1111","11111");
    }else {
      ((ChapterDownloadContract.ChapterDownloadPresenter) presenter)
          .requestChapterAudio(chapters.get(chapterIndex));
    }
  }

  @Override
  public void playChapter(String url, boolean available) {
    urlValid = available;
    if (available) {
      mSeekBar.setEnabled(true);
    }
    if (playerBinder == null) {
      ((ChapterDownloadContract.ChapterDownloadPresenter) presenter).requestReload();
    } else {
      playerBinder.playUrl(url);
      playerBinder.seekTo(0L);
      diskFragment.pauseDisk();
      mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_pasue));
      hasStarted = true;
      playerActive = true;
      isPlaying = true;
      currentChapterId = chapters.get(chapterIndex).getCover();
      ChapterDetail history = bookStore.getHistory(book.getId());
      if (history != null
          && history.getPageCount() == chapters.get(chapterIndex).getChapterCount()) {
        playerBinder.seekTo(history.getSortOrder());
      }
    }
  }

  @Override
  public void showLoadError(String message) {
    if (message.equals("error_no_chapters")) {
      checkNetworkAndLoad();
    } else if (message.equals("error_init_url")) {
      urlValid = false;
      hasStarted = false;
      mCurrentTime.setText("0:00");
      checkNetworkAndLoad();
    }
  }

  @Override
  public void onPlayerReady() {
  }

  @Override
  public void onPlayerIdle() {
  }

  @Override
  protected void onPause() {
    super.onPause();
    wakeLock.release();
    resumed = false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbindService(serviceConnection);
    unregisterReceiver(closeDialogReceiver);
    unregisterReceiver(netReceiver);
  }

  private void updateCollectState(String bookId) {
    if (bookStore.isCollected(bookId)) {
      mCollectIv.setBackgroundResource(R.drawable.ic__play_collect);
      isCollected = true;
    } else {
      mCollectIv.setBackgroundResource(R.drawable.ic__play_uncollect);
      isCollected = false;
    }
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    if (!playWhenReady) {
      stopPlayback();
    } else if (playWhenReady && playbackState == Player.STATE_READY) {
      mDuration.setText(timeFormat.format(playerBinder.getDuration()));
      mSeekBar.setMax((int) playerBinder.getDuration());
    } else if (playWhenReady && playbackState == Player.STATE_ENDED) {
      // On the last chapter playback just ends, without advancing or touching the chapter count.
      if (chapters.size() - 1 <= chapterIndex) {
        return;
      }
      // Check timing option
      if (chapterTimingOn && --timingCountdown <= 0) {
        chapterTimingOn = false;
        playSettings.setTimingOpen(false);
        handler.sendEmptyMessage(1);
        return;
      }
      // Also refuses a negative index before the list lookup.
      if (chapters.size() - 1 <= chapterIndex || chapterIndex < 0) {
        return;
      }
      // Skip to next
      ((ChapterDownloadContract.ChapterDownloadPresenter) presenter)
          .requestChapterAudio(chapters.get(++chapterIndex));
      mTitleTv.setText(chapters.get(chapterIndex).getBookName());
      if (chapterIndex == chapters.size() - 1) {
        mRightPlay.setBackgroundResource(R.drawable.ic_unhas_right_chapter);
      }
      if (chapterIndex > 0) {
        mLeftPlay.setBackgroundResource(R.drawable.ic_has_left_chapter);
      }
    }
  }

  @Override
  public void onSeekPosition(int position) {
    mCurrentTime.setText(timeFormat.format(position));
    mSeekBar.setProgress(position);

    if (chapters == null || chapters.size() <= 0) {
      return;
    }
    ChapterDetail history = new ChapterDetail();
    history.setChapterId(book.getId());
    history.setVolumeName(book.getTitle());
    history.setPrevChapterUrl(book.getIntro());
    history.setChapterName(book.getCoverUrl());
    history.setNextChapterUrl(book.getTag());
    history.setRemark(chapters.get(chapterIndex).getCover());
    history.setPageCount(chapters.get(chapterIndex).getChapterCount());
    history.setSortOrder(position);
    history.setTimestamp(System.currentTimeMillis());
    bookStore.saveHistory(history);
  }

  @Override
  public void onSourceReady() {
    ChapterDetail history = bookStore.getHistory(book.getId());
    if (history != null
        && history.getPageCount() == chapters.get(chapterIndex).getChapterCount()) {
      playerBinder.seekTo(history.getSortOrder());
    }
  }

  @Override
  public void onPlaybackStarted() {
    if (NetworkUtil.isNetworkAvailable()
        && !NetworkUtil.isWifi(getApplicationContext())
        && playSettings.getFlowDialog() != 1
        && !playSettings.getFlowTime().equals(dateFormat.format(System.currentTimeMillis()))) {
      flowDialog.show();
      handler.sendEmptyMessage(1);
    }
  }

  /**
   * stopPlayback and resumePlayback mirror each other, keeping isPlaying, playerActive, the disk
   * and the button icon in step.
   */
  private void stopPlayback() {
    isPlaying = false;
    playerBinder.pause();
    diskFragment.startDisk();
    playerActive = false;
    mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_start));
  }

  final void resumePlayback() {
    isPlaying = true;
    playerBinder.play();
    diskFragment.pauseDisk();
    playerActive = true;
    mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_pasue));
  }

  /**
   * ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs close; the static flag is set
   * only while this screen is resumed.
   */
  private class SystemDialogReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (resumed) {
        closedBySystemDialog = true;
      }
    }
  }

  /**
   * Back sends the task to the background so playback continues. The event is consumed, so the
   * default handler does not finish the screen.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      moveTaskToBack(true);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onAdListLoaded(List<AdInfo> list) {
    mAdLayout.setVisibility(View.VISIBLE);
    mAdTitle.setText(list.get(0).getBrief());
    adManager.onAdShown(list.get(0).getAdId(), mAdLayout);
    mAdLayout.setOnClickListener(new AdClickListener(this, list));
  }

  @Override
  public void onError(String s) {
    Log.e("1111"," s:"+s);
    mAdLayout.setVisibility(View.GONE);
  }

  /**
   * With a network, it dismisses an open error dialog, requests the current chapter if none has
   * started or fetches the list when it is missing, enables seeking and may show the mobile-data
   * dialog. Without a network it acts only when the last URL was not valid: it pauses, disables
   * seeking and offers a retry that reloads from the list or fetches it again. With no network and
   * a valid URL, nothing happens.
   */
  public void checkNetworkAndLoad() {
    if (NetworkUtil.isNetworkAvailable()) {
      if (chapters != null && chapters.size() > 0) {
        if (networkErrorDialog != null) {
          networkErrorDialog.dismiss();
        }
        if (!hasStarted) {
          // Play selected chapter
          ((ChapterDownloadContract.ChapterDownloadPresenter) presenter)
              .requestChapterAudio(chapters.get(chapterIndex));
        }
      } else if (chapters != null && chapters.size() != 0) {
        showChapterList(chapters);
      } else {
        ((ChapterDownloadContract.ChapterDownloadPresenter) presenter).requestChapters(book.getId());
      }
      // Enable seek bar
      mSeekBar.setEnabled(true);
      // Show flow dialog if necessary
      if (!NetworkUtil.isWifi(getApplicationContext())
          && playSettings.getFlowDialog() != 1
          && !playSettings.getFlowTime()
          .equals(dateFormat.format(System.currentTimeMillis()))) {
        flowDialog.show();
        handler.sendEmptyMessage(1);
      }
    } else if (!urlValid) {
      // Pause if playing
      if (isPlaying) {
        playerBinder.pause();
      }
      mSeekBar.setEnabled(false);
      networkErrorDialog = null;
      networkErrorDialog = new AlertDialog.Builder(this)
          .setMessage("发生网络错误，是否重试？")
          .setPositiveButton("重试", (dialog, which) -> {
            if (chapters != null && chapters.size() != 0) {
              showChapterList(chapters);
            } else {
              ((ChapterDownloadContract.ChapterDownloadPresenter) presenter)
                  .requestChapters(book.getId());
            }
            dialog.dismiss();
          })
          .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
          .create();
      networkErrorDialog.show();
    }
  }

}
