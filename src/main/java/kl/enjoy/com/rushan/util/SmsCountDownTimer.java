package kl.enjoy.com.rushan.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get SMS code" button: while it runs the button is disabled and shows the
 * seconds left; when it ends the button can be tapped again.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final TextView button;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounds up, so the label shows 1, not 0, in the last second: 1500 ms → 2, 1000 ms → 1.
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重复获取验证码");
    }
}
