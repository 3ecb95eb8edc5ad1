/*
 * Watches global layouts of an activity's decor view, with the listener registered once at
 * construction. It takes the keyboard height to be how far the visible window frame stops above
 * the root view's bottom. Each layout reports either an unchanged height through onCallbackIdle,
 * or the new height through onKeyboardChanged followed by onKeyboardClosed or
 * onKeyboardHeightChanged. attach and with do the same thing, as do setListener and
 * setKeyboardListener.
 */
package com.hjq.demo.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 *    desc   : 软键盘弹出、收起和高度变化的监听（由窗口可见区域的变化算出键盘高度）
 */
public final class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View decorView;

    private KeyboardListener listener;

    private int keyboardHeight;

    private KeyboardHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardHelper attach(Activity activity) {
        return new KeyboardHelper(activity);
    }

    public static KeyboardHelper with(Activity activity) {
        return attach(activity);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void setListener(KeyboardListener listener) {
        setKeyboardListener(listener);
    }

    @Override
    public void onGlobalLayout() {
        // Without a listener nothing is measured, so the stored height only changes while a
        // listener is set.
        if (listener == null) {
            return;
        }
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // For example, a 2400 px root with the visible frame ending at 1500 gives 900; a frame
        // that ends below the root's bottom is clamped to 0.
        int height = Math.max(decorView.getRootView().getHeight() - visible.bottom, 0);
        if (height == keyboardHeight) {
            listener.onCallbackIdle();
            return;
        }
        keyboardHeight = height;
        listener.onKeyboardChanged(height);
        if (height == 0) {
            listener.onKeyboardClosed();
        } else {
            listener.onKeyboardHeightChanged(height);
        }
    }

    /**
     * 软键盘监听器
     */
    public interface KeyboardListener {

        /** 键盘高度变了（0 为收起） */
        default void onKeyboardChanged(int keyboardHeight) {
        }

        /** 布局变了而键盘高度没变 */
        default void onCallbackIdle() {
        }

        default void onKeyboardClosed() {
        }

        default void onKeyboardHeightChanged(int height) {
        }
    }
}
