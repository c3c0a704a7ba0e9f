// Stand-in for the ByteDance drama SDK's drama detail widget params (gid and entry source only feed the real SDK's
// statistics, so they are accepted and not kept). Not the real SDK.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public enum DJXDramaEnterFrom {
        DEFAULT
    }

    public long id;
    public int index;
    public DJXDramaDetailConfig config;

    public static DJXWidgetDramaDetailParams obtain(long id, int index, DJXDramaDetailConfig config) {
        DJXWidgetDramaDetailParams p = new DJXWidgetDramaDetailParams();
        p.id = id;
        p.index = index;
        p.config = config;
        return p;
    }

    public DJXWidgetDramaDetailParams fromGid(String gid) {
        return this;
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) {
        return this;
    }
}
