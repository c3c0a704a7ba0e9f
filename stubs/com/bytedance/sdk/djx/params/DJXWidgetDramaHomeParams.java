// Stand-in for the ByteDance drama SDK's drama home widget params. Not the real SDK.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaHomeParams {
    public DJXDramaDetailConfig config;
    public IDJXDramaHomeListener homeListener;

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig config) {
        DJXWidgetDramaHomeParams p = new DJXWidgetDramaHomeParams();
        p.config = config;
        return p;
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener listener) {
        homeListener = listener;
        return this;
    }
}
