// Stand-in for the drama SDK's privacy settings (com.bytedance.sdk.djx.IDJXPrivacyController).
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {

    public boolean isTeenagerMode() {
        return false;
    }
}
