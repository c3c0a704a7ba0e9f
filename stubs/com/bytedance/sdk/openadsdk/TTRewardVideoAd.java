// Stand-in for the ByteDance ad SDK's TTRewardVideoAd: "showing" reports the whole watch on the main looper
// (show, complete, verified reward, close). Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public final class MediationManager {
        /** Ready until shown once. */
        public boolean isReady() {
            return !shown;
        }
    }

    private final MediationManager mediationManager = new MediationManager();
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {}

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        shown = true;
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        // The real ad opens a player and reports as the user watches; here one posted task runs
        // all five callbacks back to back, and onSkippedVideo, onVideoError and onAdVideoBarClick
        // never fire.
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "reward", 0, "");
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        });
    }
}
