package com.hjq.http;

import android.util.Log;

/**
 * Stand-in for getActivity's EasyHttp log helper (not served by any registry): writes to logcat.
 */
public final class EasyLog {

    private static final String TAG = "EasyHttp";

    private EasyLog() {}

    public static void print(String log) {
        Log.d(TAG, String.valueOf(log));
    }

    public static void print(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }
}
