// Stand-in for the ByteDance drama SDK's unlock answer: how many more episodes, by which method. Not the real SDK.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean isCancel;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean isCancel) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.isCancel = isCancel;
    }
}
