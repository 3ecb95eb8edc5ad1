package com.bytedance.sdk.djx.proguard.bp;

import android.util.Log;

/** Stand-in for the drama player's logger: writes to logcat. */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
