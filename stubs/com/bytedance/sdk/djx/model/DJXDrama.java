// Stand-in for the ByteDance drama SDK's drama model (an entry of the stand-in catalog). Not the real SDK.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String desc;
    public String coverImage;
    /** Number of episodes. */
    public int total;
    /** Current episode, 1-based. */
    public int index;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", total=" + total + ", index=" + index + "}";
    }
}
