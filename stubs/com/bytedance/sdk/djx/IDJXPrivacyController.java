// Stand-in for the ByteDance drama SDK's privacy controller. Not the real SDK.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
