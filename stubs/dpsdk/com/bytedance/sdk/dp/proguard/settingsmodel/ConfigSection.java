package com.bytedance.sdk.dp.proguard.settingsmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in base of the dp SDK's settings models: the section of the settings JSON they read. A
 * missing value reads as 0, false, null or an empty list unless the getter says otherwise.
 */
public class ConfigSection {

    protected final JSONObject json;

    public ConfigSection(JSONObject json) {
        this.json = json;
    }

    protected String string(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    /** The object under the key made into its model, or null when there is none. */
    protected <T> T section(String key, Function<JSONObject, T> make) {
        JSONObject section = json.optJSONObject(key);
        return section == null ? null : make.apply(section);
    }

    protected List<String> strings(String key) {
        List<String> values = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            values.add(array.optString(i));
        }
        return values;
    }

    /** The values by key; objects and arrays stay JSON. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }
}
