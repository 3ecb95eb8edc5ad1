package com.bytedance.sdk.dp.proguard.settingsmodel;

import org.json.JSONObject;

/** Stand-in for the dp SDK's settings version. */
public class VersionInfo extends ConfigSection {

    public VersionInfo(JSONObject json) {
        super(json);
    }

    public int getVersionCode() {
        return json.optInt("version_code");
    }
}
