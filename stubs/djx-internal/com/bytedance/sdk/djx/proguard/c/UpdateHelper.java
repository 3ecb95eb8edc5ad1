package com.bytedance.sdk.djx.proguard.c;

import android.content.Context;

/**
 * Stand-in for the drama SDK's dynamic-config updater, which fetches the ad code ids of the given
 * ad network from the ad service (not rebuilt here): the model stays the one that
 * DynamicConfig.setDynamicModel was given.
 */
final class UpdateHelper {

    private UpdateHelper() {
    }

    static void init(Context context, String adn) {
    }

    static void update() {
    }
}
