package com.bytedance.sdk.dp.utils;

import android.content.Context;

import java.io.File;

/** Stand-in for the dp SDK's file helper: the HTTP cache folder in the app's cache. */
public final class FileUtils {

    private FileUtils() {
    }

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "dp_http");
    }
}
