/*
 * Static accessors for app settings read from the running application: the host address, the debug
 * flag, the package name and version, SDK keys from string resources, and the ad manager. Apart
 * from getAdManager, and getHostUrl when the system property is set, they read
 * AppApplication.instance, so it must be set first.
 */
package com.hjq.demo.other;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;

/**
 *    desc   : App 配置管理类
 */
public final class AppConfig {

    /**
     * 后台地址（不带结尾的 /）：系统属性 demo.host.url，没有时取字符串资源 host_url
     */
    public static String getHostUrl() {
        String host = System.getProperty("demo.host.url");
        if (host == null || host.isEmpty()) {
            host = AppApplication.instance.getString(R.string.host_url);
        }
        // Strips all trailing slashes, so a value ending in "/api//" ends in "/api".
        return host.replaceFirst("/+$", "");
    }

    /**
     * 当前是否为调试模式（应用可调试）
     */
    public static boolean isDebug() {
        // FLAG_DEBUGGABLE follows the debuggable attribute of the installed app, not any runtime
        // setting.
        return (AppApplication.instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 是否打印日志
     */
    public static boolean isLogEnabled() {
        return isDebug();
    }

    public static String getPackageName() {
        return AppApplication.instance.getPackageName();
    }

    /**
     * 当前版本名（清单里的 versionName）
     */
    public static String getVersionName() {
        try {
            return AppApplication.instance.getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name is returned if the package lookup fails.
            return "";
        }
    }

    public static String getUmengKey() {
        return AppApplication.instance.getString(R.string.umeng_key);
    }

    public static String getBuglyId() {
        return AppApplication.instance.getString(R.string.bugly_id);
    }

    /**
     * 广告管理（穿山甲）
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
