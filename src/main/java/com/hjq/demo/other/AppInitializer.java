/*
 * Plants a debug Timber tree only when logging is enabled and no tree is planted yet, so calling
 * init again adds no second tree.
 */
package com.hjq.demo.other;

import android.app.Application;

import timber.log.Timber;

/**
 *    desc   : 用户同意隐私政策后的初始化：调试时把日志（如 ToastLogger 记下的吐司）输出到 Logcat
 */
public final class AppInitializer {

    public static void init(Application application) {
        if (AppConfig.isLogEnabled() && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
