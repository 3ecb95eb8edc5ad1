package com.bytedance.sdk.dp.proguard.settingsmodel;

import org.json.JSONObject;

/** Stand-in for the dp SDK's style settings: text formats, layout, refresh, preload, ads and network timings. */
public class StyleConfig extends ConfigSection {

    public StyleConfig(JSONObject json) {
        super(json);
    }

    public HeaderFormat getTextFormats() {
        return section("text_formats", HeaderFormat::new);
    }

    public int getPageTimeout() {
        return json.optInt("page_timeout");
    }

    public int getSwitchA() {
        return json.optInt("switch_a");
    }

    public int getSwitchB() {
        return json.optInt("switch_b");
    }

    public int getLayoutVersion() {
        return json.optInt("layout_version");
    }

    public int getLayoutMode() {
        return json.optInt("layout_mode");
    }

    public int getCacheKeyA() {
        return json.optInt("cache_key_a");
    }

    public int getRefreshLevel() {
        return json.optInt("refresh_level");
    }

    public int getRefreshCount() {
        return json.optInt("refresh_count");
    }

    public int getPreloadFlag() {
        return json.optInt("preload_flag");
    }

    public int getPreloadTimeout() {
        return json.optInt("preload_timeout");
    }

    public int getCacheKeyB() {
        return json.optInt("cache_key_b");
    }

    public int getCacheKeyC() {
        return json.optInt("cache_key_c");
    }

    public int getAdMode() {
        return json.optInt("ad_mode");
    }

    public int getAdPosition() {
        return json.optInt("ad_position");
    }

    public int getListSizeA() {
        return json.optInt("list_size_a");
    }

    public int getListSizeB() {
        return json.optInt("list_size_b");
    }

    public int getPreloadCount() {
        return json.optInt("preload_count");
    }

    public int getPreloadSize() {
        return json.optInt("preload_size");
    }

    public int getUpdateType() {
        return json.optInt("update_type");
    }

    public int getUpdateMode() {
        return json.optInt("update_mode");
    }

    public int getUpdateIntervalSec() {
        return json.optInt("update_interval_sec");
    }

    public int getRetryCount() {
        return json.optInt("retry_count");
    }

    public int getMaxItems() {
        return json.optInt("max_items");
    }

    public long getCacheDurationMs() {
        return json.optLong("cache_duration_ms");
    }

    public long getRequestTimeoutMs() {
        return json.optLong("request_timeout_ms");
    }

    public long getConnectTimeoutMs() {
        return json.optLong("connect_timeout_ms");
    }

    public long getReadTimeoutMs() {
        return json.optLong("read_timeout_ms");
    }

    public long getWriteTimeoutMs() {
        return json.optLong("write_timeout_ms");
    }

    public long getIdleTimeoutMs() {
        return json.optLong("idle_timeout_ms");
    }

    public long getDelayMs() {
        return json.optLong("delay_ms");
    }

    public long getMaxDelayMs() {
        return json.optLong("max_delay_ms");
    }

    public boolean isAllowCellular() {
        return json.optBoolean("allow_cellular");
    }

    public boolean isShowAd() {
        return json.optBoolean("show_ad");
    }

    public boolean isEnabled() {
        return json.optBoolean("enabled");
    }

    public static class HeaderFormat extends ConfigSection {

        public HeaderFormat(JSONObject json) {
            super(json);
        }

        public TextStyle getHeader() {
            return section("header", TextStyle::new);
        }

        public TextStyle getBody() {
            return section("body", TextStyle::new);
        }

        public TextStyle getFooter() {
            return section("footer", TextStyle::new);
        }

        public TextStyle getTag() {
            return section("tag", TextStyle::new);
        }

        public TextStyle getCaption() {
            return section("caption", TextStyle::new);
        }

        public TextStyle getPanelFirst() {
            return section("panel_first", TextStyle::new);
        }

        public TextStyle getPanelSecond() {
            return section("panel_second", TextStyle::new);
        }
    }

    public static class TextStyle extends ConfigSection {

        public TextStyle(JSONObject json) {
            super(json);
        }

        public int getTextSize() {
            return json.optInt("text_size");
        }

        public int getLineHeight() {
            return json.optInt("line_height");
        }

        public int getPadding() {
            return json.optInt("padding");
        }
    }
}
