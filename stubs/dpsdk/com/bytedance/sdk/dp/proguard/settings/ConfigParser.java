package com.bytedance.sdk.dp.proguard.settings;

import com.bytedance.sdk.dp.proguard.settingsmodel.CacheConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.FeatureConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.PageConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.StyleConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.ThemeConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the dp SDK's settings parser: each section of the settings JSON becomes its model,
 * null when the section is absent. Sections: commerce (grid sizes), video (caches and paging),
 * style, features, content (theme and channels), log (settings version).
 */
public final class ConfigParser {

    private ConfigParser() {
    }

    public static PageConfig parseCommerce(JSONObject json) {
        return json == null ? null : new PageConfig(json);
    }

    public static CacheConfig parseVideo(JSONObject json) {
        return json == null ? null : new CacheConfig(json);
    }

    public static StyleConfig parseStyle(JSONObject json) {
        return json == null ? null : new StyleConfig(json);
    }

    public static FeatureConfig parseFeatures(JSONObject json) {
        return json == null ? null : new FeatureConfig(json);
    }

    public static ThemeConfig parseContent(JSONObject json) {
        return json == null ? null : new ThemeConfig(json);
    }

    public static VersionInfo parseLog(JSONObject json) {
        return json == null ? null : new VersionInfo(json);
    }

    /** The "channels" array of {"name":…,"category":…} objects. */
    public static List<ThemeConfig.ChannelItem> parseChannels(JSONObject json) {
        List<ThemeConfig.ChannelItem> channels = new ArrayList<>();
        JSONArray array = json.optJSONArray("channels");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                channels.add(new ThemeConfig.ChannelItem(item.optString("name"), item.optString("category")));
            }
        }
        return channels;
    }
}
