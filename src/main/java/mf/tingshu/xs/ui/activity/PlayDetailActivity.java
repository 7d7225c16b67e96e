/*
 * Runs a chapter-by-chapter audiobook player screen. The intent gives a book id and a chapter
 * index. initData starts and binds MediaService, registers network and system-dialog receivers,
 * and asks the presenter for the chapter list. The presenter's callbacks then fill the static
 * chapter list, the title and the blurred cover, and hand an audio path to the binder. The play,
 * seek and chapter buttons, the phone-call listener and the network check all flip the same
 * started and playing flags and swap the play icon together. RxBus CountHolder events drive a
 * sleep timer, and onDestroy releases the player and stops the service.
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
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.CountHolder;
import mf.tingshu.xs.event.RxBus;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.model.store.ReaderPrefs;
import mf.tingshu.xs.presenter.PlayDetailPresenter;
import mf.tingshu.xs.presenter.contract.ReaderContract;
import mf.tingshu.xs.service.MediaService;
import mf.tingshu.xs.ui.base.BaseContract;
import mf.tingshu.xs.ui.base.BaseMVPActivity;
import mf.tingshu.xs.ui.base.FragmentPagerAdapter;
import mf.tingshu.xs.ui.dialog.PlayMenuDialog;
import mf.tingshu.xs.ui.dialog.PlaySpeedDialog;
import mf.tingshu.xs.ui.fragment.PlayDiskFragment;
import mf.tingshu.xs.ui.fragment.PlayIntroFragment;
import mf.tingshu.xs.utils.MinuteCountDownTimer;
import mf.tingshu.xs.utils.NetworkUtil;
import mf.tingshu.xs.utils.StatusBarUtils;
import mf.tingshu.xs.utils.ToastUtils;

public class PlayDetailActivity
        extends BaseMVPActivity
        implements View.OnClickListener, ReaderContract.ReaderView {
    /**
     * Points at the most recently initialised screen. initView overwrites it each time, and
     * nothing here clears it.
     */
    public static PlayDetailActivity instance = null;
    /**
     * Becomes true when a close-system-dialogs broadcast arrives while the screen is resumed.
     * Nothing in this class sets it back to false.
     */
    public static boolean closedBySystemDialog = false;
    /**
     * Cover of the last book whose chapter list arrived, also used for the blurred background.
     */
    public static String coverUrl;
    /**
     * The chapter list is static and shared across instances. It is cleared when a book's list is
     * asked for and stays null until showBookChapters runs; until then the chapter buttons in
     * onClick load nothing, not a chapter of the book shown before.
     */
    static List<BookDetail> chapters;
    /**
     * Both dialogs are built in initData and get their listeners in bindListeners, so
     * bindListeners needs them to exist already.
     */
    PlayMenuDialog menuDialog;
    PlaySpeedDialog speedDialog;
    /**
     * Kept equal to started on every play or pause path in this class.
     */
    public boolean playing;
    @BindView(R.id.play_system_bar)
    RelativeLayout mSystemBar;
    @BindView(R.id.play_cover_bg)
    ImageView mCoverBg;
    @BindView(R.id.play_colse_btn)
    ImageView mBackBtn;
    @BindView(R.id.play_title_tv)
    TextView mTitleTv;
    @BindView(R.id.play_menu_btn)
    ImageView mMenuBtn;
    String bookId;
    @BindView(R.id.play_vp)
    ViewPager mPlayVp;
    @BindView(R.id.play_collect_btn)
    LinearLayout mCollectBtn;
    @BindView(R.id.play_collect_iv)
    ImageView mCollectIv;
    @BindView(R.id.play_timing_btn)
    LinearLayout mTimingBtn;
    @BindView(R.id.play_list_btn)
    LinearLayout mListBtn;
    @BindView(R.id.play_speed_btn)
    LinearLayout mSpeedBtn;
    @BindView(R.id.play_speed_tv)
    TextView mSpeedTv;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_current_time)
    TextView mCurrentTime;
    @BindView(R.id.tv_duration)
    TextView mDuration;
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
    PlayDiskFragment diskFragment;
    /**
     * Index into chapters of the chapter on screen. It is read from the position extra, defaults
     * to 0, and the chapter buttons move it by one.
     */
    int chapterPosition;
    private FragmentPagerAdapter pagerAdapter;
    private MinuteCountDownTimer timer;
    private DataRepository collectManager;
    ReaderPrefs settings;
    /**
     * Playback handle for MediaService. It is used without null checks, so playback controls fail
     * until it has been assigned.
     */
    MediaService.MediaBinder binder;
    /**
     * Used here only in onDestroy to stop listening, which needs both fields set.
     */
    TelephonyManager telephonyManager;
    PhoneCallListener phoneListener;
    private CloseDialogReceiver closeDialogReceiver;
    private IntentFilter connectivityFilter;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Created on the first offline check and afterwards shown again rather than rebuilt.
     */
    private AlertDialog networkErrorDialog;

    /**
     * Passes the book id and chapter index as the bookId and position extras that initData and
     * onNewIntent read back.
     */
    public static void start(Context context, String bookId, int chapterPosition) {
        Bundle args = new Bundle();
        args.putInt("position", chapterPosition);
        args.putString("bookId", bookId);
        Intent starter = new Intent(context, PlayDetailActivity.class);
        starter.putExtra("position", chapterPosition);
        starter.putExtra("bookId", bookId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gather_play_detail;
    }

    protected ReaderContract.ReaderPresenter newPresenter() {
        return new PlayDetailPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        // The status bar is made transparent, so this placeholder bar takes the status bar height
        // to keep the content below it.
        mSystemBar.getLayoutParams().height = getStatusBarHeight();
        instance = this;
        collectManager = DataRepository.getInstance();
        settings = ReaderPrefs.getInstance();
        // Each new screen starts with the sleep timer setting switched off.
        settings.setTimingOpen(false);

        // Two pager pages, disk first and intro second. An offscreen limit of 2 keeps both pages
        // alive while swiping.
        diskFragment = PlayDiskFragment.newInstance("");
        introFragment = PlayIntroFragment.newInstance("");
        fragments.add(diskFragment);
        fragments.add(introFragment);
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        mPlayVp.setAdapter(pagerAdapter);
        mPlayVp.setOffscreenPageLimit(2);
        mBackBtn.setOnClickListener(this);
        mFallbackBtn.setOnClickListener(this);
        mLeftPlayBtn.setOnClickListener(this);
        mImageStartPlay.setOnClickListener(this);
        mRightPlayBtn.setOnClickListener(this);
        mForwardBtn.setOnClickListener(this);
    }


    @Override
    protected BaseContract.PresenterBase createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // With no position extra, the first chapter, index 0, is used.
        chapterPosition = getIntent().getIntExtra("position", 0);
        bookId = getIntent().getStringExtra("bookId");

        updateCollectState(bookId);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A screen-bright wake lock. onResume acquires it and onPause releases it, so the screen
        // stays on only while this screen is in front.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "keep bright");

        Intent bindIntent = new Intent(this, MediaService.class);
        // Starting the service as well as binding it keeps it running when the binding goes away.
        // onDestroy both unbinds and stops it.
        startService(bindIntent);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver();
        // Every connectivity broadcast runs checkNetworkAndRetry.
        registerReceiver(connectivityReceiver, connectivityFilter);
        chapters = null;
        ((ReaderContract.ReaderPresenter) presenter).loadChapter(bookId, chapterPosition);
        // The speed label shows the stored value from settings.getReadBg() with an X appended.
        mSpeedTv.setText(settings.getReadBg() + "X");
        menuDialog = new PlayMenuDialog(this);
        speedDialog = new PlaySpeedDialog(this);
        closeDialogReceiver = new CloseDialogReceiver();
        // Listens for the system's close-dialogs broadcast.
        registerReceiver(
                closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // initialized stays true until subscribeEvents sets it to false, so before then no new
        // intent changes playback.
        if (!initialized) {
            boolean shouldStart = getIntent().getBooleanExtra("start", false);
            // A start extra of true leaves playback and chapter state unchanged.
            if (shouldStart) {
                if (!started) {
                }
            } else if (!getIntent().getBooleanExtra("isBack", false)) {
                // Unless the intent is marked isBack, playback pauses with the same flag and icon
                // changes as the pause button, and the book and chapter from the new intent load
                // from scratch.
                playing = false;
                started = false;
                binder.pause();
                diskFragment.startDisk();
                mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_start));
                chapterPosition = getIntent().getIntExtra("position", 0);
                bookId = getIntent().getStringExtra("bookId");
                chapters = null;
                ((ReaderContract.ReaderPresenter) presenter).loadChapter(bookId, chapterPosition);
            }
        }
        // The collect icon is refreshed on every new intent, even when bookId did not change.
        updateCollectState(bookId);
    }


    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Each listener object receives this activity, so the buttons and dialogs act on its
        // state.
        mMenuBtn.setOnClickListener(new PlayDetailMenuClickListener(this));
        menuDialog.setOnMenuListener(new PlayDetailMenuListener(this));
        mCollectBtn.setOnClickListener(new PlayDetailCollectClickListener(this));
        mTimingBtn.setOnClickListener(new PlayDetailTimingClickListener(this));
        mSpeedBtn.setOnClickListener(new PlayDetailSpeedClickListener(this));
        speedDialog.setOnSpeedListener(new PlayDetailSpeedSelectListener(this));
        mListBtn.setOnClickListener(new PlayDetailListClickListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close does not finish the screen. The task moves to the background and playback
            // keeps going.
            case R.id.play_colse_btn:
                moveTaskToBack(true);
                break;
            case R.id.iv_fall_back_btn:
                if (!NetworkUtil.isNetworkAvailable()) {
                    checkNetworkAndRetry();
                } else {
                    // Seeks 15 * 1000 = 15000 ms before the current position. It then logs a
                    // Reader analytics event whose type names the jump.
                    binder.seekTo(binder.getPosition() - 15 * 1000);
                    HashMap<String, String> map=new HashMap<>();
                    map.put("type","前15秒");
                    MobclickAgent.onEvent(getBaseContext(),"Reader",map);
                }
                break;
            case R.id.iv_left_play_btn:
                if (!NetworkUtil.isNetworkAvailable()) {
                    checkNetworkAndRetry();
                    break;
                }
                // Going back needs a loaded list and a current position of at least 1 inside it.
                // For example, at position 0 the toast shows and nothing is loaded.
                if (chapters != null && chapters.size() > chapterPosition&&chapterPosition>=1) {
                    // For example, at position 3 of 10 chapters the check passes, the position
                    // becomes 2, chapter 2 is loaded, and history is saved as (2, 0).
                    --chapterPosition;
                    BookDetail bean = chapters.get(chapterPosition);
                    ((ReaderContract.ReaderPresenter) presenter).loadChapterContent(bean);
                    ((ReaderContract.ReaderPresenter) presenter).saveHistory(chapterPosition, 0);
                    // Landing on index 0 greys the back-chapter icon. Any index below the last
                    // re-enables the next-chapter icon.
                    if (chapterPosition == 0) {
                        mLeftPlay.setBackgroundResource(R.drawable.ic_unhas_left_chapter);
                    }
                    if (chapterPosition<chapters.size()-1){
                        mRightPlay.setBackgroundResource(R.drawable.ic_has_right_chapter);
                    }
                }else {
                    ToastUtils.show("已经到头了");
                }
                break;
            case R.id.iv_start_play:
                if (!NetworkUtil.isNetworkAvailable()) {
                    checkNetworkAndRetry();
                    break;
                }
                // hasAudioBook only turns true once chapter audio has been delivered to
                // showContent or showChapterAudio.
                if(!hasAudioBook) {
                    ToastUtils.show("这是小说，不是有声书，无法播放");
                    break;
                }
                // Toggles playback. Playing calls pauseDisk and pausing calls startDisk, the same
                // pairing used on every other play and pause path here.
                if (started) {
                    started = false;
                    binder.pause();
                    diskFragment.startDisk();
                    playing = false;
                    mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_start));
                } else {
                    started = true;
                    binder.play();
                    diskFragment.pauseDisk();
                    playing = true;
                    mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_pasue));
                }
                break;
            case R.id.iv_right_play_btn:
                if (!NetworkUtil.isNetworkAvailable()) {
                    checkNetworkAndRetry();
                    break;
                }
                // Going forward needs a loaded list and a position below size-1. For example, with
                // 10 chapters, position 9 is the end and shows the toast.
                if (chapters != null && chapters.size()-1>chapterPosition&&chapterPosition>=0) {
                    // For example, at position 8 of 10 chapters the position becomes 9, the last
                    // index. The next-chapter icon greys out and the back icon is enabled.
                    ++chapterPosition;
                    BookDetail bean = chapters.get(chapterPosition);
                    ((ReaderContract.ReaderPresenter) presenter).loadChapterContent(bean);
                    ((ReaderContract.ReaderPresenter) presenter).saveHistory(chapterPosition, 0);
                    if (chapterPosition==chapters.size()-1){
                        mRightPlay.setBackgroundResource(R.drawable.ic_unhas_right_chapter);
                    }
                    if (chapterPosition>0){
                        mLeftPlay.setBackgroundResource(R.drawable.ic_has_left_chapter);
                    }
                }else {
                    ToastUtils.show("已经到末尾了");
                }
                break;
            case R.id.iv_forward_btn:
                if (!NetworkUtil.isNetworkAvailable()) {
                    checkNetworkAndRetry();
                } else {
                    // Seeks 15000 ms ahead of the current position and logs the forward jump under
                    // the same Reader event.
                    binder.seekTo(binder.getPosition() + 15 * 1000);
                    HashMap<String, String> map=new HashMap<>();
                    map.put("type","后15秒");
                    MobclickAgent.onEvent(getBaseContext(),"Reader",map);
                }
                break;
        }
    }

    private PlayIntroFragment introFragment;
    //一个page页面的内容
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Whether audio is playing. It drives the play button toggle and network recovery.
     */
    boolean started = false;
    /**
     * Starts true and is set to false in subscribeEvents, which gates the reload branch of
     * onNewIntent.
     */
    private boolean initialized = true;

    /**
     * Mirrors collectManager.isCollected for the current book and is refreshed by
     * updateCollectState.
     */
    boolean collected = false;
    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        // The sleep timer starts disabled. Clearing initialized here lets onNewIntent react to
        // later intents.
        settings.setTimingEnabled(false);
        initialized = false;
        addSubscription(
                RxBus.getInstance().toObservable(CountHolder.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(holder -> {
                            // A CountHolder size of 1 restarts the sleep timer and a size of 2
                            // suspends it. Any other size is ignored.
                            switch (holder.getSize()) {
                                case 1:
                                    if (settings.isTimingOpen()) {
                                        // A restart ends any suspension, so the saved position
                                        // goes back to 0.
                                        if (timingSuspended) {
                                            timingSuspended = false;
                                            timingPosition = 0;
                                        }
                                        if (timer != null) {
                                            timer.cancel();
                                            // Clearing the listener before dropping the timer
                                            // keeps a cancelled timer from reporting time up.
                                            timer.setListener(null);
                                            timer = null;
                                        }
                                        // Each start uses the full time from
                                        // settings.getTimingTime(), not what was left on the old
                                        // timer.
                                        timer = new MinuteCountDownTimer(this, settings.getTimingTime());
                                        timer.start();
                                        timer.setListener(new PlayDetailTimeUpListener(this));
                                    } else {
                                        // With timing off, a running timer is stopped and
                                        // released.
                                        if (timer != null) {
                                            timer.cancel();
                                            timer.setListener(null);
                                            timer = null;
                                        }
                                    }
                                    break;
                                case 2:
                                    if (settings.isTimingOpen()) {
                                        if (timer != null) {
                                            timer.cancel();
                                            timer.setListener(null);
                                            timer = null;
                                        }
                                        // A suspension records settings.getTimingTime() in
                                        // timingPosition. If timing is off, any suspension is
                                        // cleared instead.
                                        timingSuspended = true;
                                        timingPosition = settings.getTimingTime();
                                    } else {
                                        timingSuspended = false;
                                        timingPosition = 0;
                                    }
                                    break;
                            }
                        })
        );
    }







    @Override
    public void showLoading() {

    }
    @Override
    public void showLoadError(int state,String message) {
        // Sends message 1 to uiHandler before the toast. A state of 2 also runs the network check,
        // which may show the retry dialog.
        uiHandler.sendEmptyMessage(1);
        ToastUtils.show(message);
        if (state==2){
            checkNetworkAndRetry();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBookChapters(BookBean book, List<BookDetail> details) {
        // The book's own id replaces the one from the intent.
        bookId=book.getId();
        coverUrl = book.getCoverUrl();
        // The cover is blurred with radius 14 and cross-faded into the background image.
        Glide.with(this)
                .load(coverUrl)
                .crossFade()
                .bitmapTransform(new Transformation[]{new BlurTransformation(this,Glide.get(this).getBitmapPool(),14)})
                .into(mCoverBg);

        chapters = details;
        // chapterPosition must be a valid index into details here, or get throws. With a single
        // chapter, index 0 is both first and last, so both arrows grey out.
        mTitleTv.setText(chapters.get(chapterPosition).getBookName());
        if (chapterPosition == 0) {
            mLeftPlay.setBackgroundResource(R.drawable.ic_unhas_left_chapter);
        }
        if (chapterPosition == chapters.size()-1) {
            mRightPlay.setBackgroundResource(R.drawable.ic_unhas_right_chapter);
        }
    }

    @Override
    public void showContent(String contentPath) {
        // Marks the book as playable audio, loads the path into the binder, and switches the UI to
        // the playing state with the pause icon shown.
        hasAudioBook=true;
        binder.load(contentPath);
        mImageStartPlay.setImageDrawable(
                getDrawable(R.drawable.ic_player_pasue));
        playing = true;
        started = true;
        diskFragment.pauseDisk();
    }
    @Override
    public void showChapterAudio(String contentPath, String title) {
        // Same as showContent, except the title is first replaced by the given chapter title.
        hasAudioBook=true;
        mTitleTv.setText(title);
        binder.load(contentPath);
        mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_pasue));
        started = true;
        playing = true;
        diskFragment.pauseDisk();
    }

    /**
     * False until some chapter audio has been delivered. The play button refuses to play while it
     * is false, and network recovery only resumes playback when it is true.
     */
    private boolean hasAudioBook =false;
    /**
     * Set when checkNetworkAndRetry paused playback for a lost network, so that only that pause is
     * resumed when the network is back.
     */
    private boolean pausedOffline = false;
    /**
     * Set by a CountHolder size-2 event while timing is on, with the timing time saved in
     * timingPosition. It is cleared by the next restart or when timing is off.
     */
    boolean timingSuspended = false;
    int timingPosition = 0;
    private PowerManager.WakeLock wakeLock;
    private ServiceConnection serviceConnection = new PlayDetailServiceConnection(this);
    /**
     * Formats times as unpadded minutes and two-digit seconds.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");
    /**
     * handler runs progressTask, and uiHandler receives messages such as the one sent from
     * showLoadError.
     */
    Handler handler=new Handler();
    Handler uiHandler=new PlayDetailMessageHandler(this);
    /**
     * True between onResume and onPause. CloseDialogReceiver checks it.
     */
    private boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Wake locks are reference counted by default, so this acquire must be matched by the
        // release in onPause.
        wakeLock.acquire();
        resumed = true;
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
        // The telephony fields are only set once the service has connected; before that,
        // onDestroy fails here.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        // Receivers are unregistered before the player is released and the service is unbound and
        // stopped. releasePlayer needs the binder, so it runs before unbindService.
        if (closeDialogReceiver != null) {
            unregisterReceiver(closeDialogReceiver);
        }
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        cancelProgressUpdate();
        releasePlayer();
        unbindService(serviceConnection);
        stopService(new Intent(this, MediaService.class));
    }
    /**
     * A single runnable instance, so removeCallbacks in cancelProgressUpdate removes every queued
     * post of it.
     */
    Runnable progressTask =new PlayDetailProgressRunnable(this);

    public void cancelProgressUpdate() {
        handler.removeCallbacks(progressTask);
    }

    public void releasePlayer() {
        // Queued progress updates are removed before the binder releases its player.
        cancelProgressUpdate();
        binder.release();
    }

    /**
     * Pauses on an incoming ring and plays again when the line goes idle. It uses the same flag,
     * disk and icon changes as the play button.
     */
    final class PhoneCallListener extends PhoneStateListener {
        private Context context;

        public PhoneCallListener(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://来电
                    try {
                        started = false;
                        binder.pause();
                        diskFragment.startDisk();
                        playing = false;
                        mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_start));
                    } catch (IllegalStateException e) {

                        // The flags are changed before the binder call, so if it throws
                        // IllegalStateException they stay changed and only the stack trace is
                        // printed.
                        e.printStackTrace();
                    }
                    break;
                // Idle starts playback whether or not audio was playing before the call.
                case TelephonyManager.CALL_STATE_IDLE://挂断
                    try {
                        started = true;
                        binder.play();
                        diskFragment.pauseDisk();
                        playing = true;
                        mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_pasue));
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                // Answering the call changes nothing, so playback stays paused from the ring.
                case TelephonyManager.CALL_STATE_OFFHOOK://接听

                    break;
            }
        }
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back sends the task to the background instead of finishing, so playback
                // continues. The event is consumed here, so the default handling does not finish.
                moveTaskToBack(true);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateCollectState(String bookId) {
        // Sets the collect icon and the collected flag from the repository for the given id.
        if (collectManager.isCollected(bookId)) {
            mCollectIv.setBackgroundResource(R.drawable.ic__play_collect);
            collected = true;
        } else {
            mCollectIv.setBackgroundResource(R.drawable.ic__play_uncollect);
            collected = false;
        }
    }

    /**
     * Returns whether the network is up. When it is up, an empty chapter list is reloaded, or an
     * audio chapter that a lost network had paused is resumed. When it is down, playback pauses,
     * the timer setting is turned off, seeking is disabled, and one reused retry dialog is shown.
     */
    public  boolean checkNetworkAndRetry() {
        boolean available = NetworkUtil.isNetworkAvailable();
        if (available) {
            // With no chapters yet, the list is reloaded and the retry dialog is left as it is.
            if(chapters==null||chapters.size()<=0){
                ((ReaderContract.ReaderPresenter) presenter).loadChapter(bookId, chapterPosition);
            }else{
                if (networkErrorDialog != null) {
                    networkErrorDialog.dismiss();
                }
                // Only a pause made by the offline branch below is undone, once; a pause by the
                // user stays.
                if(hasAudioBook&&!started&&pausedOffline) {
                    started = true;
                    playing = true;
                    binder.play();
                    diskFragment.pauseDisk();
                    mImageStartPlay.setImageDrawable(
                            getDrawable(R.drawable.ic_player_pasue));
                }
                pausedOffline = false;
            }
            // Seeking is enabled whenever the network is up and disabled whenever it is down.
            mSeekBar.setEnabled(true);
        } else {
            // Only a screen that was playing is paused and marked pausedOffline, and the sleep
            // timer setting is switched off along with it.
            if (started) {
                pausedOffline = true;
                started = false;
                playing = false;
                binder.pause();
                diskFragment.startDisk();
                settings.setTimingOpen(false);
                mImageStartPlay.setImageDrawable(getDrawable(R.drawable.ic_player_start));
            }
            mSeekBar.setEnabled(false);
            if (networkErrorDialog != null) {
                networkErrorDialog.show();
            } else {
                // Retry always reloads the chapter list for the current book and position. Cancel
                // only closes the dialog.
                networkErrorDialog = new AlertDialog.Builder(this)
                        .setMessage("发生网络错误，是否重试？")
                        .setPositiveButton("重试", (dialog, which) -> {
                            ((ReaderContract.ReaderPresenter) presenter).loadChapter(bookId, chapterPosition);
                            dialog.dismiss();
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .create();
                networkErrorDialog.show();
            }
        }
        return available;
    }

    private class CloseDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is recorded only while this screen is resumed.
            if (resumed) {
                closedBySystemDialog = true;
            }
        }
    }

    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs the full check on every connectivity change. A drop pauses playback and shows
            // the dialog, and a return may reload the list or resume playback.
            checkNetworkAndRetry();
        }
    }
}
