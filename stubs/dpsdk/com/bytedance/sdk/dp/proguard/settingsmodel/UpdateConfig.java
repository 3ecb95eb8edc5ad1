package com.bytedance.sdk.dp.proguard.settingsmodel;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the dp SDK's settings update: the sections one settings reply carried, each by its model class. */
public class UpdateConfig {

    private final Map<Class<?>, Object> sections = new HashMap<>();
    /** Nothing reads when the settings were updated: not kept. */
    public void setUpdateTime(long updateTime) {
    }

    /** A null section is left out. */
    public void put(Object section) {
        if (section != null) {
            sections.put(section.getClass(), section);
        }
    }

    private <T> T get(Class<T> type) {
        return type.cast(sections.get(type));
    }

    public VersionInfo getVersionInfo() {
        return get(VersionInfo.class);
    }

    public StyleConfig getStyleConfig() {
        return get(StyleConfig.class);
    }

    public CacheConfig getCacheConfig() {
        return get(CacheConfig.class);
    }

    public FeatureConfig getFeatureConfig() {
        return get(FeatureConfig.class);
    }

    public PageConfig getPageConfig() {
        return get(PageConfig.class);
    }

    public ThemeConfig getThemeConfig() {
        return get(ThemeConfig.class);
    }
}
