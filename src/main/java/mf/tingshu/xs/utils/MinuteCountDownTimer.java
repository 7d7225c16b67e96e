/*
 * Counts down a number of minutes in one-second ticks and notifies the TimeUpListener, if one is
 * set, when time runs out.
 */
package mf.tingshu.xs.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

/**
 * 说明：计时器，以分钟为单位设定时长
 */
public class MinuteCountDownTimer extends CountDownTimer {

    public MinuteCountDownTimer(Context context, int min) {
        // For example min = 30 gives 30 × 60 × 1000 = 1,800,000 ms.
        super(min * 60 * 1000, 1 * 1000);
    }

    @Override
    public void onTick(long millisUntilFinished){
        // Logs the whole minutes left.
        int second = (int) (millisUntilFinished / 1000);
        Log.e("11111",second / 60 + "");
    }

    @Override
    public void onFinish() {
        if(listener != null) {
            listener.onTimeUp();
        }
    }

    private TimeUpListener listener;

    public void setListener(TimeUpListener listener) {
        this.listener = listener;
    }

    public interface TimeUpListener {
        void onTimeUp();
    }

}
