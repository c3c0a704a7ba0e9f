// Stand-in for the ByteDance novel SDK's INovUnlockListener: locked-page unlock events. Not the real SDK.
package com.bytedance.sdk.nov.api.iface;

import com.bytedance.sdk.nov.api.NovRewardAdResult;
import com.bytedance.sdk.nov.api.model.NovPage;
import com.bytedance.sdk.nov.api.model.NovStory;

public interface INovUnlockListener {
    void onUnlockStart(NovStory story, NovPage page);

    /** status is null on success. */
    void onUnlockEnd(boolean isSuccess, UnlockErrorStatus status, NovStory story, NovPage page);

    /** Called in NovRewardAdMode.MODE_CUSTOM: the app shows its own reward ad and reports through the callback. */
    void onShowCustomAd(CustomAdCallback callback);

    interface CustomAdCallback {
        void onShow(String info);

        void onRewardVerify(NovRewardAdResult result);
    }

    enum UnlockErrorStatus {
        /** The app's reward ad reported no valid reward. */
        REWARD_INVALID,
        /** MODE_COMMON: this stand-in has no ad of its own to show. */
        NO_AD
    }
}
