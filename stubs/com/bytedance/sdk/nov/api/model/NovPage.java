// Stand-in for the ByteDance novel SDK's NovPage: one reader page (1-based index). Not the real SDK.
package com.bytedance.sdk.nov.api.model;

public final class NovPage {
    private final int index;
    private final long storyId;

    public NovPage(int index, long storyId) {
        this.index = index;
        this.storyId = storyId;
    }

    public int getIndex() {
        return index;
    }

    public long getStoryId() {
        return storyId;
    }
}
