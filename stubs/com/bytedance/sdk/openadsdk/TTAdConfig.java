// Stand-in for the ByteDance ad SDK's TTAdConfig and its builder; no setting is read by the stand-in. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public final class TTAdConfig {
    public static final class Builder {
        public Builder appId(String v) {
            return this;
        }

        public Builder appName(String v) {
            return this;
        }

        public Builder useMediation(boolean v) {
            return this;
        }

        public Builder titleBarTheme(int v) {
            return this;
        }

        public Builder allowShowNotify(boolean v) {
            return this;
        }

        public Builder debug(boolean v) {
            return this;
        }

        public Builder directDownloadNetworkType(int... v) {
            return this;
        }

        public Builder supportMultiProcess(boolean v) {
            return this;
        }

        public Builder setMediationConfig(MediationConfig v) {
            return this;
        }

        /**
         * build returns an empty config, since no setter in this stub keeps its argument, unlike
         * the ad SDK, whose TTAdConfig carries the app id and these options.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
