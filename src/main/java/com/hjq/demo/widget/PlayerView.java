/*
 * Formats playback positions given in milliseconds as text for a player.
 */
package com.hjq.demo.widget;

import java.util.Locale;

/**
 *    desc   : 播放器的时间显示
 */
public final class PlayerView {

    /**
     * 毫秒显示成 分:秒，超过一小时显示 时:分:秒
     */
    public static String formatTime(int millis) {
        // The sub-second remainder is dropped: 3725400 ms gives 1:02:05, and 65000 ms gives 01:05.
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
