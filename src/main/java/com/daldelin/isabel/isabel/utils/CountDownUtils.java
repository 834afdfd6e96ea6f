package com.daldelin.isabel.isabel.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时：按钮上显示剩余秒数，结束前不可再点
 */
public class CountDownUtils {

    /**
     * Shows "Ns" on the view each tick and disables it; at the end the original text comes back
     * and the view can be clicked again.
     */
    public static CountDownTimer countDownTimer(long millisInFuture, long countDownInterval, final TextView textView) {
        // Captured before the first tick overwrites it, so onFinish can put it back.
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59001 ms left shows "60s", and 1 ms shows "1s", so "0s" never shows.
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        };
        timer.start();
        // Returned so the caller can cancel it. cancel does not call onFinish, so the view stays
        // disabled with the last count.
        return timer;
    }
}
