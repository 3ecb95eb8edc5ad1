/*
 * Static-only ad setup: init passes the application to the ad SDK's permission request.
 */
package com.hjq.demo.config;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 *    desc   : 广告配置
 */
public final class AdConfig {

    private AdConfig() {}

    /**
     * 申请广告需要的权限
     */
    public static void init(Application application) {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(application);
    }
}
