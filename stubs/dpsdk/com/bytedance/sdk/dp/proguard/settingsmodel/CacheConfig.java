package com.bytedance.sdk.dp.proguard.settingsmodel;

import org.json.JSONObject;

/** Stand-in for the dp SDK's cache and paging settings; a missing cache size or width limit reads as -1, unset. */
public class CacheConfig extends ConfigSection {

    public CacheConfig(JSONObject json) {
        super(json);
    }

    public int getListPaddingA() {
        return json.optInt("list_padding_a");
    }

    public int getListPaddingB() {
        return json.optInt("list_padding_b");
    }

    public int getListPaddingC() {
        return json.optInt("list_padding_c");
    }

    public int getListPaddingD() {
        return json.optInt("list_padding_d");
    }

    public int getDebugFlag() {
        return json.optInt("debug_flag");
    }

    public int getStateC() {
        return json.optInt("state_c");
    }

    public int getPageSize() {
        return json.optInt("page_size");
    }

    public int getPageSizeMax() {
        return json.optInt("page_size_max");
    }

    public double getLoadThreshold() {
        return json.optDouble("load_threshold", 0);
    }

    public int getImageCacheKb() {
        return json.optInt("image_cache_kb", -1);
    }

    public int getVideoCacheKb() {
        return json.optInt("video_cache_kb", -1);
    }

    public int getAudioCacheKb() {
        return json.optInt("audio_cache_kb", -1);
    }

    public int getFileCacheKb() {
        return json.optInt("file_cache_kb", -1);
    }

    public int getDataCacheKb() {
        return json.optInt("data_cache_kb", -1);
    }

    public int getPageWidthLimit() {
        return json.optInt("page_width_limit", -1);
    }

    /** Settings by key, kept as JSON. */
    public ConfigSection getRawConfig() {
        return section("raw_config", ConfigSection::new);
    }
}
