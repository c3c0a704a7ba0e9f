// Stand-in for the ByteDance drama SDK's drama playback listener. Not the real SDK.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoOver(Map<String, Object> map) {
    }

    /** A view the widget adds on top of its content; null adds none. */
    public View createCustomView(ViewGroup container, Map<String, Object> map) {
        return null;
    }
}
