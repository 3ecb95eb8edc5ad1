/*
 * Runs onSafeClick only when the last getClickCount() clicks all fall within getIntervalMillis().
 * It does this by keeping a sliding array of click times. Subclasses may override the count and
 * interval. The array is sized from getClickCount() on first use, so a count that changes later is
 * not picked up.
 */
package com.hjq.demo.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Arrays;

/**
 * Calls {@link #onSafeClick(View)} once {@link #getClickCount()} clicks
 * have happened within {@link #getIntervalMillis()}.
 */
public abstract class ClickThrottleListener implements View.OnClickListener {

    private static final long DEFAULT_INTERVAL = 2 * 1000L;
    private static final int DEFAULT_COUNT = 4;

    /**
     * Holds the oldest click time at index 0 and the newest at the end. A zero means no click has
     * been recorded, as after a reset.
     */
    private long[] clickTimestamps;

    public long getIntervalMillis() {
        return DEFAULT_INTERVAL;
    }

    public int getClickCount() {
        return DEFAULT_COUNT;
    }

    private long[] getClickTimestamps() {
        if (clickTimestamps == null) {
            clickTimestamps = new long[getClickCount()];
        }
        return clickTimestamps;
    }

    public void onSafeClick(View v) {
    }

    @Override
    public void onClick(View v) {
        // Shift the click history left and record the current click at the end
        System.arraycopy(getClickTimestamps(), 1, getClickTimestamps(), 0, getClickTimestamps().length - 1);
        getClickTimestamps()[getClickTimestamps().length - 1] = SystemClock.uptimeMillis();
        // With the defaults of 4 clicks and 2000 ms, clicks at 100, 600, 1100 and 1500 leave 100
        // at index 0, which is not older than 1500 - 2000, so the listener fires. If the fourth
        // click came at 2500 instead, then 100 < 500 and it returns.
        if (getClickTimestamps()[0] < (SystemClock.uptimeMillis() - getIntervalMillis())) {
            return;
        }
        try {
            // Clearing the history means the next trigger needs a full new set of clicks, not just
            // one more.
            Arrays.fill(getClickTimestamps(), 0);
        } catch (Throwable ignore) {
        }
        onSafeClick(v);
    }
}
