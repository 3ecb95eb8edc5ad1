package com.hjq.demo.app;

import android.app.Application;

/**
 *    desc   : 应用入口
 */
public final class AppApplication extends Application {

    public static AppApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
