package com.ixvera.commoncore.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60-second wait on a get-code button: disabled and showing the seconds left, then enabled
 * again with the label "获取验证码".
 */
public class TimerUtil {

    private static final String LABEL = "获取验证码";
    private static final long TOTAL_MS = 60 * 1000L;

    private final TextView mTextView;
    private CountDownTimer mTimer;

    public TimerUtil(TextView textView) {
        mTextView = textView;
    }

    public void timers() {
        cancelTimer();
        mTextView.setEnabled(false);
        mTextView.setText(TOTAL_MS / 1000 + "s");
        mTimer = new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        mTimer.start();
    }

    /**
     * Stops the countdown and makes the button usable again at once.
     */
    public void cancel() {
        cancelTimer();
        reset();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void reset() {
        mTextView.setEnabled(true);
        mTextView.setText(LABEL);
    }
}
