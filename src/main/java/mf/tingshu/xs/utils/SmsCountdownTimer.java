package mf.tingshu.xs.utils;

import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mf.tingshu.xs.ui.activity.LoginActivity;

/**
 * Locks the "get code" button for 60 s after an SMS was sent and counts the seconds down on it.
 */
public class SmsCountdownTimer extends CountDownTimer {

    private final RelativeLayout codeButton;
    private final TextView codeText;

    public SmsCountdownTimer(LoginActivity activity, RelativeLayout codeButton, TextView codeText) {
        // 60 s in all, one tick per second. onTick shows whole seconds left rounded down: 59 990
        // ms shows "59秒后重新获取".
        super(60 * 1000, 1000);
        this.codeButton = codeButton;
        this.codeText = codeText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the button stays locked for the whole countdown.
        codeButton.setClickable(false);
        codeText.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        codeText.setText("获取验证码");
        codeButton.setClickable(true);
    }
}
