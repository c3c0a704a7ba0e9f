// Stand-in for the ByteDance drama SDK's router (callbacks the host app handles). Not the real SDK.
package com.bytedance.sdk.djx;

public interface IDJXRouter {
    void onLogin(IDJXService.IDJXCallback<Boolean> callback);
}
