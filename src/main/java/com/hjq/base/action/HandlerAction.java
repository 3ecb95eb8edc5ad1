/*
 * Posts Runnables to one main-thread Handler shared by all implementers. Each task is tagged with
 * its implementer, so removeCallbacks clears only that implementer's tasks.
 */
package com.hjq.base.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 *    desc   : Handler 意图（任务以自身为标记，便于一次移除）
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        // Negative delays are clamped to 0, so the task runs as soon as possible. Passing this as
        // the token is what lets removeCallbacksAndMessages(this) find the task later.
        return HANDLER.postAtTime(runnable, this, SystemClock.uptimeMillis() + Math.max(delayMillis, 0));
    }

    /**
     * 移除自身发出的全部任务
     */
    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
