// Stand-in for the ByteDance drama SDK's DJXSdkConfig (privacy controller and router slots). Not the real SDK.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    public IDJXPrivacyController privacyController;
    public IDJXRouter router;

    public static class Builder {
        private final DJXSdkConfig config = new DJXSdkConfig();

        public Builder debug(boolean debug) {
            return this;
        }

        public DJXSdkConfig build() {
            return config;
        }
    }
}
