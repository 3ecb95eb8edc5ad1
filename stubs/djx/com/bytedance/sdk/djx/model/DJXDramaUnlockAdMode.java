// Stand-in for the drama SDK's unlock ad modes (com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode):
// MODE_COMMON plays the SDK's own reward ad, MODE_SPECIFIC asks the app (showCustomAd).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON, MODE_SPECIFIC
}
