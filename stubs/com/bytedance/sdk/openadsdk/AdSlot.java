// Stand-in for the ByteDance ad SDK's AdSlot: an ad request; the stand-in keeps only its MediationAdSlot. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    MediationAdSlot mediationAdSlot;

    public MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    public static final class Builder {
        private final AdSlot s = new AdSlot();

        /**
         * Setters other than setMediationAdSlot ignore their argument in this stub, unlike the ad
         * SDK, whose AdSlot keeps the code id and the other request fields.
         */
        public Builder setCodeId(String v) {
            return this;
        }

        public Builder setUserID(String v) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setOrientation(int v) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot v) {
            s.mediationAdSlot = v;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType v) {
            return this;
        }

        public AdSlot build() {
            return s;
        }
    }
}
