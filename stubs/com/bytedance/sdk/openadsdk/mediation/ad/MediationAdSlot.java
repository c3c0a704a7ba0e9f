// Stand-in for the ByteDance ad SDK's MediationAdSlot: per-request mediation options. Not the real SDK.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot {
    boolean muted;
    final Map<String, Object> extraObject = new HashMap<>();

    public Object getExtraObject(String key) {
        return extraObject.get(key);
    }

    public static final class Builder {
        private final MediationAdSlot s = new MediationAdSlot();

        public Builder setMuted(boolean v) {
            s.muted = v;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            s.extraObject.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return s;
        }
    }
}
