// Stand-in for the ByteDance drama SDK's unlock ad mode. Not the real SDK.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON, MODE_SPECIFIC
}
