package com.bytedance.sdk.dp.utils;

import android.util.Log;

/** Stand-in for the dp SDK's logger: writes to logcat. */
public final class LG {

    private LG() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
