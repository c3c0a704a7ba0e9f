// Stand-in for the ByteDance drama SDK's drama widget config: free episodes, unlock, drama and ad listeners. Not the real SDK.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    public int freeSet;
    public IDJXDramaUnlockListener unlockListener;
    public IDJXDramaListener dramaListener;
    public IDJXAdListener ads;
    public boolean infiniteScroll;

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener listener) {
        DJXDramaDetailConfig c = new DJXDramaDetailConfig();
        c.freeSet = freeSet;
        c.unlockListener = listener;
        return c;
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        dramaListener = listener;
        return this;
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener listener) {
        ads = listener;
        return this;
    }

    /** When on, "next" after the last episode moves to the next drama of the catalog. */
    public DJXDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        infiniteScroll = enabled;
        return this;
    }
}
