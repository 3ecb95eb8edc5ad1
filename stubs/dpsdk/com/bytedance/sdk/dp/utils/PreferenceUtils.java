package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the dp SDK's preferences: one SharedPreferences file of the host app. */
public final class PreferenceUtils {

    private final SharedPreferences preferences;

    private PreferenceUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceUtils getDefault() {
        return new PreferenceUtils(InnerManager.getContext().getSharedPreferences("dp_sdk", Context.MODE_PRIVATE));
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
