// Stand-in for the ByteDance drama SDK's widget factory. Not the real SDK.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

public interface IDJXWidgetFactory {
    IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params);

    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
