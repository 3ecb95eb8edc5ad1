package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/** Stand-in for the dp SDK's device helper: OS version, model, and phone (1) or tablet (2). */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }
}
