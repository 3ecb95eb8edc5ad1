/*
 * Reports whether the previous call came less than 1500 ms earlier, with one timestamp shared by
 * all callers. The first call returns false, and every call resets the timestamp, so calls at 1000
 * and 2000 ms return false and then true.
 */
package com.hjq.demo.other;

import android.os.SystemClock;

/**
 *    desc   : 双击判断
 */
public final class DoubleClickHelper {

    /** 两次点击的最大间隔 */
    private static final long INTERVAL_MILLIS = 1500;

    private static long lastClickTime;

    /**
     * 距上一次调用是否不到间隔时间
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClickTime != 0 && now - lastClickTime < INTERVAL_MILLIS;
        lastClickTime = now;
        return fast;
    }
}
