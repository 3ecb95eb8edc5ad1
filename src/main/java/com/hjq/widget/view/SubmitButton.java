/*
 * A button with progress, success and failure states that saves its label before the first state
 * and restores it in reset. Every state change cancels a pending reset. Only showError schedules
 * one, after its delay.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 *    desc   : 提交按钮：进行中 / 成功 / 失败（延迟后复原）
 */
public class SubmitButton extends AppCompatButton {

    private CharSequence normalText;

    /**
     * Kept in a field so the same instance is both posted and removed; a fresh method reference
     * would not match in removeCallbacks.
     */
    private final Runnable resetRunnable = this::reset;

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示进度（提交中，不可再次点击）
     */
    public void showProgress() {
        showState("提交中…", false);
    }

    /**
     * 显示成功
     */
    public void showSucceed() {
        showState("成功", false);
    }

    /**
     * 显示失败，delayMillis 后复原
     */
    public void showError(long delayMillis) {
        showState("失败", false);
        postDelayed(resetRunnable, delayMillis);
    }

    /**
     * 复原成最初的样子
     */
    public void reset() {
        removeCallbacks(resetRunnable);
        if (normalText != null) {
            setText(normalText);
            // Cleared so that the next state saves the label again.
            normalText = null;
        }
        setEnabled(true);
    }

    private void showState(CharSequence text, boolean enabled) {
        removeCallbacks(resetRunnable);
        // Only the first state after a reset saves the label, so going from progress to failure
        // still restores the original text and not "提交中…".
        if (normalText == null) {
            normalText = getText();
        }
        setText(text);
        setEnabled(enabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(resetRunnable);
        super.onDetachedFromWindow();
    }
}
