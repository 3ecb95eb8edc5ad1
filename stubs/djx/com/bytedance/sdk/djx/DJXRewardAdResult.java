// Stand-in for the drama SDK's reward ad result (com.bytedance.sdk.djx.DJXRewardAdResult).
package com.bytedance.sdk.djx;

public final class DJXRewardAdResult {

    public final boolean verified;

    public DJXRewardAdResult(boolean verified) {
        this.verified = verified;
    }
}
