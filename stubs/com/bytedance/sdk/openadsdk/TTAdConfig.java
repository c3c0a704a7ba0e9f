// Stand-in for the ByteDance ad SDK's TTAdConfig and its builder. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public final class TTAdConfig {
    String appId;
    String appName;
    boolean useMediation;
    int titleBarTheme;
    boolean allowShowNotify;
    boolean debug;
    int[] directDownloadNetworkType;
    boolean supportMultiProcess;
    MediationConfig mediationConfig;

    public static final class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String v) {
            c.appId = v;
            return this;
        }

        public Builder appName(String v) {
            c.appName = v;
            return this;
        }

        public Builder useMediation(boolean v) {
            c.useMediation = v;
            return this;
        }

        public Builder titleBarTheme(int v) {
            c.titleBarTheme = v;
            return this;
        }

        public Builder allowShowNotify(boolean v) {
            c.allowShowNotify = v;
            return this;
        }

        public Builder debug(boolean v) {
            c.debug = v;
            return this;
        }

        public Builder directDownloadNetworkType(int... v) {
            c.directDownloadNetworkType = v;
            return this;
        }

        public Builder supportMultiProcess(boolean v) {
            c.supportMultiProcess = v;
            return this;
        }

        public Builder setMediationConfig(MediationConfig v) {
            c.mediationConfig = v;
            return this;
        }

        public TTAdConfig build() {
            return c;
        }
    }
}
