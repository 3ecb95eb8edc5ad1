package com.bytedance.sdk.dp.proguard.settingsfetch;

import org.json.JSONObject;

/** Stand-in for the dp SDK's settings listener: receives each settings JSON fetched. */
public interface ConfigListener {

    void parseFromJson(JSONObject json);
}
