/*
 * Process-wide wrapper around one private SharedPreferences file. The file is opened on the first
 * getInstance() from the application held by AppActivityManager, so that application must already
 * be available then. Reads go straight to the preferences. Each put goes through one shared editor
 * and is applied immediately.
 */
package com.hjq.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hjq.demo.manager.AppActivityManager;

public class OuterIdPrefs {
    private static OuterIdPrefs instance;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private static final String PREF_NAME = "outerId_pref";
    public static final String OUTER_ID_KEY = "outerId";

    private OuterIdPrefs() {
        preferences = AppActivityManager.getInstance().getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is reused for every put. Because each put applies at once, edits do not pile
        // up between calls.
        editor = preferences.edit();
    }

    public static OuterIdPrefs getInstance() {
        // The check is repeated inside the lock so that two threads racing on first use do not
        // both construct an instance.
        if (instance == null) {
            synchronized (OuterIdPrefs.class) {
                if (instance == null) {
                    instance = new OuterIdPrefs();
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defval) {
        return preferences.getBoolean(key, defval);
    }

    public int getInt(String key, int defval) {
        return preferences.getInt(key, defval);
    }

    /**
     * A missing key returns an empty string rather than null.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once, writes to disk in the background, and
        // reports no failure.
        editor.apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }
}
