// Stand-in for the ByteDance ad SDK's AdSlot: what an ad request asks for. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    String codeId;
    String userId;
    float expressWidth;
    float expressHeight;
    int orientation;
    MediationAdSlot mediationAdSlot;
    TTAdLoadType adLoadType;

    public MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    public static final class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String v) {
            s.codeId = v;
            return this;
        }

        public Builder setUserID(String v) {
            s.userId = v;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            s.expressWidth = width;
            s.expressHeight = height;
            return this;
        }

        public Builder setOrientation(int v) {
            s.orientation = v;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot v) {
            s.mediationAdSlot = v;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType v) {
            s.adLoadType = v;
            return this;
        }

        public AdSlot build() {
            return s;
        }
    }
}
