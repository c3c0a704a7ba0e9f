// Stand-in for the ByteDance novel SDK's NovWidgetHomeParams: story home options. Not the real SDK.
package com.bytedance.sdk.nov.api.params;

public final class NovWidgetHomeParams {
    private final NovReaderConfig readerConfig;

    public NovWidgetHomeParams(NovReaderConfig readerConfig) {
        this.readerConfig = readerConfig;
    }

    public NovReaderConfig getReaderConfig() {
        return readerConfig;
    }
}
