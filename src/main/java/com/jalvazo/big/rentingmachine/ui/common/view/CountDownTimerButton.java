/*
 * A button that counts down in whole seconds. startCountDown lazily creates a CountDownTimer from
 * countDownDuration, and each one-second tick disables clicks and shows the seconds left with an
 * "S" after them. When the countdown finishes, clicks are allowed again and finishText is shown.
 * releaseCountDown cancels the timer, runs the finish step by hand and drops the timer, so the
 * next start builds a new one.
 */
package com.jalvazo.big.rentingmachine.ui.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 倒计时按钮.
 *
 */
public class CountDownTimerButton extends AppCompatButton {

    // 默认倒计时时间长度
    private int countDownDuration = 120 * 1000;
    // 默认倒计按钮文字
    private String beforeText;
    // 外部设置的倒计时间隔文字
    private String countdownText;
    // 倒计时结束后的按钮文字
    private String finishText;
    // 倒计时间隔时间为1S
    private static final int COUNT_DOWN_INTERVAL = 1000;
    // 定时器
    private CountDownTime countDownTime;

    public CountDownTimerButton(Context context) {
        super(context);
        init();

    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public CountDownTimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    private void init() {
        // beforeText is still null while the constructor runs, so the button shows no text until
        // setBeforeText is called.
        setText(beforeText);
    }

    /**
     * 开始计时
     */
    public void startCountDown() {
        // The timer is made once and reused, so a duration set after the first start only takes
        // effect once releaseCountDown has cleared it.
        if (countDownTime == null) {
            countDownTime = new CountDownTime(countDownDuration, COUNT_DOWN_INTERVAL);
        }
        countDownTime.start();
    }

    /**
     * 取消计时
     */
    public void cancleCountDown() {
        if (countDownTime != null) {
            // Stops the ticks without running onFinish, so the button keeps its last "nS" text and
            // stays unclickable.
            countDownTime.cancel();
        }
    }

    /**
     * 释放计时器
     */
    public void releaseCountDown() {
        if (countDownTime != null) {
            countDownTime.cancel();
            // Called by hand because cancel does not run onFinish; this makes the button clickable
            // again and shows finishText.
            countDownTime.onFinish();
            countDownTime = null;
        }
    }

    /**
     * 设置倒计时时长(单位：秒)
     *
     * @param countDownDuration (单位：秒)
     */
    public void setCountDownDuration(int countDownDuration) {
        // Converts seconds to milliseconds; for example, 60 gives 60000.
        this.countDownDuration = countDownDuration * 1000;
    }

    public void setBeforeText(String beforeText) {
        this.beforeText = beforeText;
        setText(beforeText);
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    public void setCountdownText(String countdownText) {
        this.countdownText = countdownText;
    }

    public int getCountDownDuration() {
        return countDownDuration;
    }

    public String getBeforeText() {
        return beforeText;
    }

    public String getCountdownText() {
        return countdownText;
    }

    public String getFinishText() {
        return finishText;
    }

    /**
     * 倒计时时间
     */
    class CountDownTime extends CountDownTimer {

        public CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setClickable(false);
            // Integer division drops the fraction; for example, 119400 ms left shows "119S".
            setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            setClickable(true);
            // Shows null, meaning blank text, if setFinishText was never called.
            setText(finishText);
        }
    }

}
