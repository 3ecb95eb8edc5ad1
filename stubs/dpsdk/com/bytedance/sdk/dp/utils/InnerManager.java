package com.bytedance.sdk.dp.utils;

import android.app.ActivityThread;
import android.content.Context;

/** Stand-in for the dp SDK's context holder: the host app's application. */
public final class InnerManager {

    private InnerManager() {
    }

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
