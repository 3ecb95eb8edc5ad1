/*
 * Single entry point that hands the application and app key to UMConfigure.init.
 */
package com.hjq.umeng;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 *    desc   : 友盟初始化
 */
public final class UmengInitializer {

    private UmengInitializer() {}

    public static void init(Application application, String appKey) {
        UMConfigure.init(application, appKey);
    }
}
