// Stand-in for Umeng's common SDK set-up (com.umeng.commonsdk.UMConfigure): no statistics service is
// rebuilt, so there is nothing to set up.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    private UMConfigure() {}

    public static void init(Context context, String appKey) {}
}
