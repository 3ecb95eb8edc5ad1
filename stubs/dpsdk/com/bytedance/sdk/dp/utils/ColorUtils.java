package com.bytedance.sdk.dp.utils;

import android.graphics.Color;

/** Stand-in for the dp SDK's colour helper. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour text when Android can parse it, else the default. */
    public static String orDefault(String color, String defaultColor) {
        try {
            Color.parseColor(color);
            return color;
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }
}
