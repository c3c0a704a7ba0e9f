// Stand-in for the ByteDance novel SDK's INovCallback: result of a service call. Not the real SDK.
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

public interface INovCallback<T> {
    void onSuccess(T data, DJXOthers others);

    void onError(DJXError error);
}
