// Stand-in for the ByteDance ad SDK's TTAdLoadType. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD }
