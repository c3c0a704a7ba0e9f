// Stand-in for the ByteDance ad SDK's TTAdSdk: init/start and the ad manager. No ad service is contacted; reward
// video loads fill from the stand-in unless setFill(false). Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();
    static volatile boolean fill = true;
    static volatile AdSlot lastRewardSlot;

    private TTAdSdk() {}

    /** Test switch: false makes every reward video load fail with onError(20001, "no fill"). */
    public static void setFill(boolean fill) {
        TTAdSdk.fill = fill;
    }

    /** Test reading: the last reward video request, as the app built it. */
    public static AdSlot getLastRewardSlot() {
        return lastRewardSlot;
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config == null) callback.fail(-1, "TTAdSdk.init was not called");
        else callback.success();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
