package com.bytedance.sdk.dp.proguard.vod;

/** Stand-in for the dp SDK's video player helper: no player library is in this build, so no version. */
public final class VodHelper {

    private VodHelper() {
    }

    public static String getVersion() {
        return "";
    }
}
