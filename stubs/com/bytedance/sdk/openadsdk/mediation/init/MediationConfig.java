// Stand-in for the ByteDance ad SDK's MediationConfig: local mediation settings. Not the real SDK.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public final class MediationConfig {
    JSONObject customLocalConfig;

    public static final class Builder {
        private final MediationConfig c = new MediationConfig();

        public Builder setCustomLocalConfig(JSONObject v) {
            c.customLocalConfig = v;
            return this;
        }

        public MediationConfig build() {
            return c;
        }
    }
}
