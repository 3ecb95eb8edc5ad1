package com.bytedance.sdk.dp.proguard.settingsevent;

import com.bytedance.sdk.dp.proguard.eventbus.DpEventBus;

/** Stand-in for the dp SDK's settings syncer: tells the SDK's parts, through the event bus, that the settings changed. */
public final class ConfigSyncer {

    private static final ConfigSyncer INSTANCE = new ConfigSyncer();

    private ConfigSyncer() {
    }

    public static ConfigSyncer getInstance() {
        return INSTANCE;
    }

    public void sync() {
        DpEventBus.getInstance().post(this);
    }
}
