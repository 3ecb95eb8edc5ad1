/*
 * Wraps one private SharedPreferences file, share_data. put chooses the typed setter from the
 * runtime type of the value and falls back to storing its toString text. get chooses the typed
 * getter from the type of the default. The other methods delegate to these two, so a value has to
 * be read with a default of the same type it was written with.
 */
package com.hjq.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *    desc   : SharedPreferences 工具类：所有方法读写同一个文件，值的类型由写入值或默认值决定
 */
public final class SpUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getPreferences(Context context) {
        // Going through the application context means every caller reaches the same file,
        // whichever Context it passes.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据（String、Integer、Boolean、Float、Long）
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text, so a Double 1.5 comes back as the
            // String "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() writes to disk in the background, while the new value is already visible to get
        // in memory.
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型取值
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        // The default decides the getter: a value written as Integer 5 must be read with an
        // Integer default such as 0, while a null or String default reads the key as a String.
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }

    /**
     * 与 {@link #get} 相同（调用方也用它读整数）
     */
    public static Object getBoolean(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }
}
