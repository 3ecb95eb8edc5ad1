/*
 * A text view that counts down from 60 once started, showing the seconds left and staying
 * disabled, then restores the text it held at the start. run both shows one tick and posts itself
 * again a second later on the view's queue, and stop cancels that chain.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *    desc   : 验证码倒计时：开始后每秒显示剩余秒数，期间不可点击，结束后恢复原文字
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    /** 倒计时总秒数 */
    private static final int TOTAL_SECOND = 60;

    private CharSequence normalText;
    private int currentSecond;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // Cancels any countdown already running, so two chains of ticks never overlap.
        removeCallbacks(this);
        normalText = getText();
        currentSecond = TOTAL_SECOND;
        setEnabled(false);
        // The first tick runs at once, so "60 秒" shows immediately; the last tick shows "1 秒", and
        // the next run finds 0 and stops.
        run();
    }

    /**
     * 结束倒计时
     */
    public void stop() {
        removeCallbacks(this);
        currentSecond = 0;
        if (normalText != null) {
            setText(normalText);
        }
        setEnabled(true);
    }

    @Override
    public void run() {
        if (currentSecond <= 0) {
            stop();
            return;
        }
        setText(currentSecond + " 秒");
        currentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending ticks so nothing updates the view after it leaves the window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
