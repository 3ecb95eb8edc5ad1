package com.bytedance.sdk.dp.proguard.token;

import com.bytedance.sdk.dp.utils.PreferenceUtils;

import java.util.UUID;

/**
 * Stand-in for the dp SDK's token manager: the SDK's anonymous user is a token made on first use
 * and kept in the SDK's preferences; the content server keys the user's comments and blocks by it.
 */
public final class TokenManager {

    private static final TokenManager INSTANCE = new TokenManager();

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getAccessToken() {
        PreferenceUtils preferences = PreferenceUtils.getDefault();
        String token = preferences.getString("access_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.put("access_token", token);
        }
        return token;
    }
}
