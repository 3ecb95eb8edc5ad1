/*
 * Formats a byte count: below 1024 as whole bytes, otherwise divided by 1024 until under 1024 or
 * at TB, with two decimals. For example, 1536 gives "1.50 KB", and sizes past that range stay in
 * TB.
 */
package com.hjq.demo.manager;

import java.util.Locale;

/**
 *    desc   : 文件大小显示
 */
public final class FileSizeFormatter {

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.CHINA, "%.2f %s", size, units[unit]);
    }
}
