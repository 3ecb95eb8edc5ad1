package com.bytedance.sdk.dp.proguard.settingsmodel;

import java.util.List;

import org.json.JSONObject;

/** Stand-in for the dp SDK's feature settings: switches, lists and limits. */
public class FeatureConfig extends ConfigSection {

    public FeatureConfig(JSONObject json) {
        super(json);
    }

    public int getFeatureFlagB() {
        return json.optInt("feature_flag_b");
    }

    public int getFeatureFlagC() {
        return json.optInt("feature_flag_c");
    }

    public int getFeatureFlagD() {
        return json.optInt("feature_flag_d");
    }

    public int getFeatureFlagE() {
        return json.optInt("feature_flag_e");
    }

    public int getFeatureFlagF() {
        return json.optInt("feature_flag_f");
    }

    public int getFeatureFlagG() {
        return json.optInt("feature_flag_g");
    }

    public int getFeatureFlagH() {
        return json.optInt("feature_flag_h");
    }

    public int getFeatureFlagI() {
        return json.optInt("feature_flag_i");
    }

    public int getFeatureFlagJ() {
        return json.optInt("feature_flag_j");
    }

    public int getFeatureFlagL() {
        return json.optInt("feature_flag_l");
    }

    public int getFeatureFlagM() {
        return json.optInt("feature_flag_m");
    }

    public int getFeatureFlagN() {
        return json.optInt("feature_flag_n");
    }

    public int getFeatureFlagO() {
        return json.optInt("feature_flag_o");
    }

    public int getFeatureFlagP() {
        return json.optInt("feature_flag_p");
    }

    public int getFeatureFlagQ() {
        return json.optInt("feature_flag_q");
    }

    public List<String> getBlockedList() {
        return strings("blocked_list");
    }

    public List<String> getAllowedList() {
        return strings("allowed_list");
    }

    public int getSortMode() {
        return json.optInt("sort_mode");
    }

    public int getScrollMode() {
        return json.optInt("scroll_mode");
    }

    public long getTimeoutMs() {
        return json.optLong("timeout_ms");
    }

    public int getTitleTextSize() {
        return json.optInt("title_text_size");
    }

    public List<String> getTabNames() {
        return strings("tab_names");
    }

    public int getReportFlag() {
        return json.optInt("report_flag");
    }

    public int getMaxRetry() {
        return json.optInt("max_retry");
    }

    public int getReloadFlag() {
        return json.optInt("reload_flag");
    }

    public boolean isSyncEnabled() {
        return json.optBoolean("sync_enabled");
    }

    public boolean isCacheEnabled() {
        return json.optBoolean("cache_enabled");
    }

    public boolean isLogEnabled() {
        return json.optBoolean("log_enabled");
    }

    public int getStateA() {
        return json.optInt("state_a");
    }

    public int getStateB() {
        return json.optInt("state_b");
    }

    public int getStateD() {
        return json.optInt("state_d");
    }
}
