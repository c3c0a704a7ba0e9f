// Stand-in for the ByteDance novel SDK's NovRewardAdResult: outcome of an app-shown reward ad. Not the real SDK.
package com.bytedance.sdk.nov.api;

public final class NovRewardAdResult {
    private final boolean valid;

    public NovRewardAdResult(boolean isValid) {
        this.valid = isValid;
    }

    public boolean isValid() {
        return valid;
    }
}
