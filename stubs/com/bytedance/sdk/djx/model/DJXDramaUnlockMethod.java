// Stand-in for the ByteDance drama SDK's unlock method. Not the real SDK.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD, METHOD_PAY
}
