/*
 * Offers six playback speeds from 0.5 to 2.0 and marks the chosen row by making its check icon
 * visible and the other five invisible. The stored choice is kept in ReaderPrefs through getReadBg
 * and setReadBg. initData fetches the prefs object. initViews shows the icon that matches the
 * stored value and registers this dialog as the click handler for all six rows. onClick saves the
 * new value, notifies the listener if one is set, and closes the dialog.
 */
package mf.tingshu.xs.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import mf.tingshu.xs.R;
import mf.tingshu.xs.model.store.ReaderPrefs;
import mf.tingshu.xs.ui.base.BaseDialog;

/**
 * Acts as its own View.OnClickListener, so one onClick handles all six rows by switching on the
 * clicked view's id.
 */
public class PlaySpeedDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Each speed has a row and a check icon, and both fields of a pair carry the speed in their
     * names, for example mSpeed125 and mSpeed125Iv for 1.25.
     */
    @BindView(R.id.play_speed_05) RelativeLayout mSpeed05;
    @BindView(R.id.play_speed_05_Iv) ImageView mSpeed05Iv;
    @BindView(R.id.play_speed_075) RelativeLayout mSpeed075;
    @BindView(R.id.play_speed_075_Iv) ImageView mSpeed075Iv;
    @BindView(R.id.play_speed_1) RelativeLayout mSpeed1;
    @BindView(R.id.play_speed_1_Iv) ImageView mSpeed1Iv;
    @BindView(R.id.play_speed_125) RelativeLayout mSpeed125;
    @BindView(R.id.play_speed_125_Iv) ImageView mSpeed125Iv;
    @BindView(R.id.play_speed_15) RelativeLayout mSpeed15;
    @BindView(R.id.play_speed_15_Iv) ImageView mSpeed15Iv;
    @BindView(R.id.play_speed_2) RelativeLayout mSpeed2;
    @BindView(R.id.play_speed_2_Iv) ImageView mSpeed2Iv;
    /**
     * Optional; onClick skips the callback when it is null.
     */
    private OnSpeedSelectListener mListener;
    /**
     * Fetched in initData from the ReaderPrefs instance accessor; it is used both to read the
     * current speed and to save a new one.
     */
    private ReaderPrefs mPlaySettings;

    public PlaySpeedDialog(@NonNull Context context) {
        super(context, R.style.PlayDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_play_speed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupWindow();
        // initViews reads mPlaySettings, so this assignment must happen before initViews runs.
        mPlaySettings = ReaderPrefs.getInstance();
    }

    private void setupWindow() {//设置dialog窗口宽高并显示在底部
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        // Changes to wlp take effect only once they are written back through setAttributes.
        window.setAttributes(wlp);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The exact float comparison matches values written by onClick, which stores the same
        // literals. If the stored value is none of the six, no branch runs and each icon keeps the
        // visibility set by the layout.
        if (mPlaySettings.getReadBg() == 0.5f) {
            mSpeed05Iv.setVisibility(View.VISIBLE);
            mSpeed075Iv.setVisibility(View.INVISIBLE);
            mSpeed1Iv.setVisibility(View.INVISIBLE);
            mSpeed125Iv.setVisibility(View.INVISIBLE);
            mSpeed15Iv.setVisibility(View.INVISIBLE);
            mSpeed2Iv.setVisibility(View.INVISIBLE);
        } else if (mPlaySettings.getReadBg() == 0.75f) {
            mSpeed05Iv.setVisibility(View.INVISIBLE);
            mSpeed075Iv.setVisibility(View.VISIBLE);
            mSpeed1Iv.setVisibility(View.INVISIBLE);
            mSpeed125Iv.setVisibility(View.INVISIBLE);
            mSpeed15Iv.setVisibility(View.INVISIBLE);
            mSpeed2Iv.setVisibility(View.INVISIBLE);
        } else if (mPlaySettings.getReadBg() == 1.0f) {
            mSpeed05Iv.setVisibility(View.INVISIBLE);
            mSpeed075Iv.setVisibility(View.INVISIBLE);
            mSpeed1Iv.setVisibility(View.VISIBLE);
            mSpeed125Iv.setVisibility(View.INVISIBLE);
            mSpeed15Iv.setVisibility(View.INVISIBLE);
            mSpeed2Iv.setVisibility(View.INVISIBLE);
        } else if (mPlaySettings.getReadBg() == 1.25f) {
            mSpeed05Iv.setVisibility(View.INVISIBLE);
            mSpeed075Iv.setVisibility(View.INVISIBLE);
            mSpeed1Iv.setVisibility(View.INVISIBLE);
            mSpeed125Iv.setVisibility(View.VISIBLE);
            mSpeed15Iv.setVisibility(View.INVISIBLE);
            mSpeed2Iv.setVisibility(View.INVISIBLE);
        } else if (mPlaySettings.getReadBg() == 1.5f) {
            mSpeed05Iv.setVisibility(View.INVISIBLE);
            mSpeed075Iv.setVisibility(View.INVISIBLE);
            mSpeed1Iv.setVisibility(View.INVISIBLE);
            mSpeed125Iv.setVisibility(View.INVISIBLE);
            mSpeed15Iv.setVisibility(View.VISIBLE);
            mSpeed2Iv.setVisibility(View.INVISIBLE);
        } else if (mPlaySettings.getReadBg() == 2.0f) {
            mSpeed05Iv.setVisibility(View.INVISIBLE);
            mSpeed075Iv.setVisibility(View.INVISIBLE);
            mSpeed1Iv.setVisibility(View.INVISIBLE);
            mSpeed125Iv.setVisibility(View.INVISIBLE);
            mSpeed15Iv.setVisibility(View.INVISIBLE);
            mSpeed2Iv.setVisibility(View.VISIBLE);
        }

        // These six rows are the only views this class registers with onClick.
        mSpeed05.setOnClickListener(this);
        mSpeed075.setOnClickListener(this);
        mSpeed1.setOnClickListener(this);
        mSpeed125.setOnClickListener(this);
        mSpeed15.setOnClickListener(this);
        mSpeed2.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // 1.0f is the fallback value. The play_speed_1 case relies on it instead of assigning a
        // value, and the default branch for any other id leaves the icons unchanged but still
        // saves 1.0f.
        float value = 1.0f;
        switch (v.getId()) {
            case R.id.play_speed_05:
                mSpeed05Iv.setVisibility(View.VISIBLE);
                mSpeed075Iv.setVisibility(View.INVISIBLE);
                mSpeed1Iv.setVisibility(View.INVISIBLE);
                mSpeed125Iv.setVisibility(View.INVISIBLE);
                mSpeed15Iv.setVisibility(View.INVISIBLE);
                mSpeed2Iv.setVisibility(View.INVISIBLE);
                value = 0.5f;
                break;
            case R.id.play_speed_075:
                mSpeed05Iv.setVisibility(View.INVISIBLE);
                mSpeed075Iv.setVisibility(View.VISIBLE);
                mSpeed1Iv.setVisibility(View.INVISIBLE);
                mSpeed125Iv.setVisibility(View.INVISIBLE);
                mSpeed15Iv.setVisibility(View.INVISIBLE);
                mSpeed2Iv.setVisibility(View.INVISIBLE);
                value = 0.75f;
                break;
            case R.id.play_speed_1:
                mSpeed05Iv.setVisibility(View.INVISIBLE);
                mSpeed075Iv.setVisibility(View.INVISIBLE);
                mSpeed1Iv.setVisibility(View.VISIBLE);
                mSpeed125Iv.setVisibility(View.INVISIBLE);
                mSpeed15Iv.setVisibility(View.INVISIBLE);
                mSpeed2Iv.setVisibility(View.INVISIBLE);
                break;
            // For example, tapping the 1.25 row shows only mSpeed125Iv, stores 1.25f, reports
            // 1.25f to the listener and dismisses. The next initViews then takes the 1.25f branch
            // and marks that row again.
            case R.id.play_speed_125:
                mSpeed05Iv.setVisibility(View.INVISIBLE);
                mSpeed075Iv.setVisibility(View.INVISIBLE);
                mSpeed1Iv.setVisibility(View.INVISIBLE);
                mSpeed125Iv.setVisibility(View.VISIBLE);
                mSpeed15Iv.setVisibility(View.INVISIBLE);
                mSpeed2Iv.setVisibility(View.INVISIBLE);
                value = 1.25f;
                break;
            case R.id.play_speed_15:
                mSpeed05Iv.setVisibility(View.INVISIBLE);
                mSpeed075Iv.setVisibility(View.INVISIBLE);
                mSpeed1Iv.setVisibility(View.INVISIBLE);
                mSpeed125Iv.setVisibility(View.INVISIBLE);
                mSpeed15Iv.setVisibility(View.VISIBLE);
                mSpeed2Iv.setVisibility(View.INVISIBLE);
                value = 1.5f;
                break;
            case R.id.play_speed_2:
                mSpeed05Iv.setVisibility(View.INVISIBLE);
                mSpeed075Iv.setVisibility(View.INVISIBLE);
                mSpeed1Iv.setVisibility(View.INVISIBLE);
                mSpeed125Iv.setVisibility(View.INVISIBLE);
                mSpeed15Iv.setVisibility(View.INVISIBLE);
                mSpeed2Iv.setVisibility(View.VISIBLE);
                value = 2.0f;
                break;
            default:break;
        }

        // The value is saved before the listener runs, so a listener that reads ReaderPrefs
        // already sees the new speed; dismiss comes after both.
        mPlaySettings.setReadBg(value);
        if (mListener != null) mListener.onSpeedChanged(value);
        // The dialog closes on every click, even when the user picks the speed that is already
        // current.
        dismiss();
    }

    /**
     * When the value comes from one of the six rows, it is 0.5f, 0.75f, 1.0f, 1.25f, 1.5f or 2.0f.
     */
    public interface OnSpeedSelectListener {
        void onSpeedChanged(float value);
    }

    /**
     * Setting a new listener replaces the old one; null turns notifications off.
     */
    public void setOnSpeedListener(OnSpeedSelectListener listener) {
        this.mListener = listener;
    }
}
