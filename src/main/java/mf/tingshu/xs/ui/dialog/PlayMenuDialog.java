/*
 * Builds a bottom sheet whose play-mode row reflects the mode stored in ReaderPrefs and whose seek
 * bar mirrors the music stream volume. initData sizes the window and sets the mode icon and label.
 * initViews reads the volume range from AudioManager. bindListeners hands each row and the seek
 * bar to a handler object built with this dialog. The state fields have package access, so other
 * classes in this package can read them.
 */
package mf.tingshu.xs.ui.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import mf.tingshu.xs.R;
import mf.tingshu.xs.model.store.ReaderPrefs;
import mf.tingshu.xs.ui.base.BaseDialog;

/**
 * Bottom sheet for play mode, feedback, book detail and media volume. listener is null until
 * setOnMenuListener is called.
 */
public class PlayMenuDialog extends BaseDialog {
    @BindView(R.id.menu_player_mode) LinearLayout mPlayerMode;
    @BindView(R.id.menu_player_mode_iv) ImageView mPlayerModeIv;
    @BindView(R.id.menu_player_mode_tv) TextView mPlayerModelTv;
    @BindView(R.id.menu_feedback) LinearLayout mFeedback;
    @BindView(R.id.menu_bookdetail) LinearLayout mBookdetail;
    @BindView(R.id.menu_volume_seekbar) SeekBar mVolumeBar;

    int playMode;//0是顺序播放， 其他是单集循环，
    ReaderPrefs mPlaySettings;
    AudioManager mAudioManager;
    /**
     * mMaxVolume and mVolume are read once in initViews, and this class does not refresh them
     * afterwards.
     */
    private int mMaxVolume;
    private int mVolume;
    PlayMenuDialogListener listener;

    public PlayMenuDialog(@NonNull Context context) {
        super(context, R.style.PlayDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_play_menu;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupWindow();
        mPlaySettings = ReaderPrefs.getInstance();

        // Only 0 selects the sequential-loop icon and label; any other stored value, such as 1 or
        // 2, takes the single-episode branch. The bound views used here must already exist when
        // initData runs.
        playMode = mPlaySettings.getPlayerMode();
        if(playMode == 0) {//如果默认是顺序播放
            mPlayerModeIv.setBackgroundResource(R.drawable.player_mode_loop);
            mPlayerModelTv.setText("顺序播放");
        } else {
            //单集循环播放
            mPlayerModeIv.setBackgroundResource(R.drawable.player_mode_single);
            mPlayerModelTv.setText("单集循环");
        }

    }

    private void setupWindow() {//设置dialog窗口宽高并显示在底部
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The seek bar range equals the STREAM_MUSIC step count, so progress maps one to one onto
        // volume steps. With a maximum of 15 and a current volume of 7, the bar shows 7 of 15.
        mAudioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mVolumeBar.setMax(mMaxVolume);
        mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mVolumeBar.setProgress(mVolume);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mPlayerMode.setOnClickListener(new PlayMenuPlayModeListener(this));
        mFeedback.setOnClickListener(new PlayMenuFeedbackClickListener(this));
        mBookdetail.setOnClickListener(new PlayMenuBookDetailClickListener(this));
        mVolumeBar.setOnSeekBarChangeListener(new PlayMenuVolumeListener(this));

    }

    public interface PlayMenuDialogListener {
        void onPlayModeSelected(int mode);
        void onFeedbackClick();
        void onBookDetailClicked();
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnMenuListener(PlayMenuDialogListener listener) {
        this.listener = listener;
    }
}
