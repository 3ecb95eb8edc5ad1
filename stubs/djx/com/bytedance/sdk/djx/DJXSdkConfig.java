// Stand-in for the drama SDK's configuration (com.bytedance.sdk.djx.DJXSdkConfig). The stand-in
// has no teenager mode and no sign-in pages of its own, so it keeps none of the options.
package com.bytedance.sdk.djx;

public final class DJXSdkConfig {

    private DJXSdkConfig() {}

    public void setPrivacyController(IDJXPrivacyController controller) {}

    public void setRouter(IDJXRouter router) {}

    public static final class Builder {

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
