// Stand-in for the ByteDance ad SDK's TTAdConstant. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {}
}
