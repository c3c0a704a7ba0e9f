// Stand-in for the ByteDance ad SDK's TTAdNative: reward video loading, answered on the main looper. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        /** Legacy overload; this stand-in reports only onRewardVideoCached(TTRewardVideoAd). */
        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    TTAdNative() {}

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTAdSdk.lastRewardSlot = adSlot;
        Handler main = new Handler(Looper.getMainLooper());
        if (!TTAdSdk.fill) {
            main.post(() -> listener.onError(20001, "no fill"));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        main.post(() -> listener.onRewardVideoAdLoad(ad));
        main.post(() -> listener.onRewardVideoCached(ad));
    }
}
