/*
 * Shows and restores the countdown timer settings as two sections, each with a switch and two
 * radio groups. initData reads the ReaderPrefs singleton and, when the timer is on, turns on the
 * switch of the section named by the stored type. It then checks the radio button that matches the
 * stored value. setListeners then hands control to six switch and group listeners and one back
 * button listener, each built with this activity. The back key leads to MusicPlayerActivity rather
 * than just closing the screen.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.BindView;

import mf.tingshu.xs.R;
import mf.tingshu.xs.model.store.ReaderPrefs;
import mf.tingshu.xs.ui.base.BaseActivity;

public class PlayTimingActivity extends BaseActivity
{

    private static final String EXTRA_IS_TIME="extra_is_time";
    private static final String EXTRA_IS_TYPE="extra_is_type";
    private static final String EXTRA_IS_OPEN="extra_is_open";
    @BindView(R.id.timing_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.timing_stop_switch)
    Switch mTimingSwitch;
    @BindView(R.id.timing_rg_top)
    RadioGroup mTimingTopRg;
    @BindView(R.id.timing_rg_buttom)
    RadioGroup mTimingButtomRg;
    @BindView(R.id.timing_rb_10)
    RadioButton mTiming10Rb;
    @BindView(R.id.timing_rb_20)
    RadioButton mTiming20Rb;
    @BindView(R.id.timing_rb_30)
    RadioButton mTiming30Rb;
    @BindView(R.id.timing_rb_45)
    RadioButton mTiming45Rb;
    @BindView(R.id.timing_rb_60)
    RadioButton mTiming60Rb;
    @BindView(R.id.timing_rb_90)
    RadioButton mTiming90Rb;
    @BindView(R.id.timing_rb_120)
    RadioButton mTiming120Rb;
    @BindView(R.id.timing_rb_150)
    RadioButton mTiming150Rb;
    @BindView(R.id.timing_rb_180)
    RadioButton mTiming180Rb;
    @BindView(R.id.timing_rb_240)
    RadioButton mTiming240Rb;
    @BindView(R.id.set_stop_switch)
    Switch mSetSwitch;
    @BindView(R.id.set_rg_top)
    RadioGroup mSetTopRg;
    @BindView(R.id.set_rg_buttom)
    RadioGroup mSetButtomRg;
    @BindView(R.id.set_rb_1)
    RadioButton mSet1Rb;
    @BindView(R.id.set_rb_2)
    RadioButton mSet2Rb;
    @BindView(R.id.set_rb_3)
    RadioButton mSet3Rb;
    @BindView(R.id.set_rb_4)
    RadioButton mSet4Rb;
    @BindView(R.id.set_rb_5)
    RadioButton mSet5Rb;
    @BindView(R.id.set_rb_6)
    RadioButton mSet6Rb;
    @BindView(R.id.set_rb_7)
    RadioButton mSet7Rb;
    @BindView(R.id.set_rb_8)
    RadioButton mSet8Rb;
    @BindView(R.id.set_rb_9)
    RadioButton mSet9Rb;
    @BindView(R.id.set_rb_10)
    RadioButton mSet10Rb;

    private int timingTime; //倒计时时长
    private int timingType; //倒计时类型

    /**
     * ReaderPrefs singleton fetched in initData; the stored open flag, time and type are all read
     * from it.
     */
    ReaderPrefs timingConfig;

    boolean started=false;

    //启动PlayTimingActivity
    public static void start(Context context){
        Intent intent=new Intent(context,PlayTimingActivity.class);
        // Starting an activity from a Context that is not an Activity, such as an application or
        // service context, requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_timing;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        timingConfig = ReaderPrefs.getInstance();
        // When the stored timer is off, both switches and all four groups keep their layout
        // defaults.
        if(timingConfig.isTimingOpen()){
            timingTime=timingConfig.getTimingTime();
            timingType=timingConfig.getTimingType();
            // Type 1 restores the timing section and type 2 the set section; any other stored type
            // restores nothing, even though the timer is marked open.
            switch (timingType){
                case 1:
                    mTimingSwitch.setChecked(true);
                    // Each value is checked in the group that holds its button, 10 to 60 in the
                    // top one and 90 to 240 in the bottom one. A time with no case, for example
                    // 25, leaves both groups unchecked.
                    switch (timingTime){
                        case 10:
                            mTimingTopRg.check(R.id.timing_rb_10);
                            break;
                        case 30:
                            mTimingTopRg.check(R.id.timing_rb_30);
                            break;
                        case 45:
                            mTimingTopRg.check(R.id.timing_rb_45);
                            break;
                        case 60:
                            mTimingTopRg.check(R.id.timing_rb_60);
                            break;
                        case 90:
                            mTimingButtomRg.check(R.id.timing_rb_90);
                            break;
                        case 120:
                            mTimingButtomRg.check(R.id.timing_rb_120);
                            break;
                        case 150:
                            mTimingButtomRg.check(R.id.timing_rb_150);
                            break;
                        case 180:
                            mTimingButtomRg.check(R.id.timing_rb_180);
                            break;
                        case 20:
                            mTimingTopRg.check(R.id.timing_rb_20);
                            break;
                        case 240:
                            mTimingButtomRg.check(R.id.timing_rb_240);
                            break;
                    }
                    break;
                case 2:
                    mSetSwitch.setChecked(true);
                    // Values 1 to 5 are checked in the top group and 6 to 10 in the bottom group.
                    // For example, a stored 7 checks set_rb_7 in the bottom group, while a value
                    // outside 1 to 10 leaves both groups unchecked.
                    switch (timingTime){
                        case 1:
                            mSetTopRg.check(R.id.set_rb_1);
                            break;
                        case 2:
                            mSetTopRg.check(R.id.set_rb_2);
                            break;
                        case 3:
                            mSetTopRg.check(R.id.set_rb_3);
                            break;
                        case 4:
                            mSetTopRg.check(R.id.set_rb_4);
                            break;
                        case 5:
                            mSetTopRg.check(R.id.set_rb_5);
                            break;
                        case 6:
                            mSetButtomRg.check(R.id.set_rb_6);
                            break;
                        case 7:
                            mSetButtomRg.check(R.id.set_rb_7);
                            break;
                        case 8:
                            mSetButtomRg.check(R.id.set_rb_8);
                            break;
                        case 9:
                            mSetButtomRg.check(R.id.set_rb_9);
                            break;
                        case 10:
                            mSetButtomRg.check(R.id.set_rb_10);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Each listener is built with this activity. The timing section and the set section each
        // get one switch listener and one listener per radio group, for seven listeners in all
        // with the back button.
        mTimingSwitch.setOnCheckedChangeListener(new PlayTimingSwitchListener(this));
        mTimingTopRg.setOnCheckedChangeListener(new PlayTimingTopGroupListener(this));
        mTimingButtomRg.setOnCheckedChangeListener(new PlayTimingBottomGroupListener(this));

        mSetSwitch.setOnCheckedChangeListener(new PlayTimingSetSwitchListener(this));
        mSetTopRg.setOnCheckedChangeListener(new PlayTimingSetTopGroupListener(this));
        mSetButtomRg.setOnCheckedChangeListener(new PlayTimingSetBottomGroupListener(this));

        mBackBtn.setOnClickListener(new PlayTimingBackListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens MusicPlayerActivity with the extra isBack set to true and finishes
        // this screen. super.onKeyDown is not called for this key, so its default back handling is
        // skipped. Every other key code goes to super unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent(this, MusicPlayerActivity.class);
            intent.putExtra("isBack",true);
            startActivity(intent);
            finish();
            return false;
        }else
            return super.onKeyDown(keyCode, event);
    }
}
