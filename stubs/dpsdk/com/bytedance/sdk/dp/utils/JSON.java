package com.bytedance.sdk.dp.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the dp SDK's JSON helper: null-safe reads and writes on org.json. */
public final class JSON {

    private JSON() {
    }

    public static JSONObject build() {
        return new JSONObject();
    }

    /** Null when the text is not a JSON object. */
    public static JSONObject build(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | RuntimeException e) {
            return null;
        }
    }

    public static void putObject(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            LG.e("JSON", "put " + key + ": " + e.getMessage());
        }
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static String getString(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : json.optString(key);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key);
    }
}
