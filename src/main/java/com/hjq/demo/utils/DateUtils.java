/*
 * Formats dates with the China locale: one builds a per-user, per-day key, and the other formats
 * timestamps given in seconds with any pattern.
 */
package com.hjq.demo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *    desc   : 日期工具类
 */
public final class DateUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * 当前用户当天的标记（用户 id + 日期），本地按天按用户记录的数据以它为键
     */
    public static String getUserStamp() {
        // User 42 gets "42_" followed by the date as yyyyMMdd, and a logged-out user gets a "0_"
        // prefix, so the key changes when either the user or the day changes.
        return AppUtils.getUserId() + "_" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * 按格式显示时间戳（秒）
     */
    public static String formatTimestampWith(String format, long seconds) {
        // Seconds are multiplied by 1000 in long arithmetic to get the milliseconds that Date
        // expects.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
