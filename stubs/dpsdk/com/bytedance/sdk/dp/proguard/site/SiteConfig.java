package com.bytedance.sdk.dp.proguard.site;

import com.bytedance.sdk.dp.core.DevInfo;

/** Stand-in for the dp SDK's site config: the site id the SDK was initialised with. */
public final class SiteConfig {

    private static final SiteConfig INSTANCE = new SiteConfig();

    private SiteConfig() {
    }

    public static SiteConfig getInstance() {
        return INSTANCE;
    }

    public String getSiteId() {
        return DevInfo.sSiteId;
    }
}
