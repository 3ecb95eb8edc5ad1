package com.bytedance.sdk.dp.proguard.partner;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;

/** Stand-in for the dp SDK's partner helper: the partner the SDK was initialised with, else the given one. */
public final class PartnerHelper {

    private PartnerHelper() {
    }

    public static String getPartner(String fallback) {
        return TextUtils.isEmpty(DevInfo.sPartner) ? fallback : DevInfo.sPartner;
    }
}
