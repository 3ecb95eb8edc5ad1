package com.bytedance.sdk.dp.proguard.agent;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.sdk.dp.utils.InnerManager;

/** Stand-in for the dp SDK's agent info: the host app's package and version, for the user agent. */
public final class AgentInfo {

    private AgentInfo() {
    }

    public static String get() {
        Context context = InnerManager.getContext();
        try {
            return context.getPackageName() + "/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }
}
