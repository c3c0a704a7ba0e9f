// Stand-in for the ByteDance novel SDK's NovReaderConfig: how the reader unlocks pages. Not the real SDK.
package com.bytedance.sdk.nov.api.params;

import com.bytedance.sdk.nov.api.iface.INovUnlockListener;

public final class NovReaderConfig {
    public enum NovRewardAdMode { MODE_COMMON, MODE_CUSTOM }

    private NovRewardAdMode rewardAdMode = NovRewardAdMode.MODE_COMMON;
    private INovUnlockListener unlockListener;

    public NovRewardAdMode getRewardAdMode() {
        return rewardAdMode;
    }

    public void setRewardAdMode(NovRewardAdMode rewardAdMode) {
        this.rewardAdMode = rewardAdMode;
    }

    public INovUnlockListener getUnlockListener() {
        return unlockListener;
    }

    public void setUnlockListener(INovUnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }
}
