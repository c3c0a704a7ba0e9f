// Stand-in for the ByteDance novel SDK's NovWidgetReaderParams: which story to read and how. Not the real SDK.
package com.bytedance.sdk.nov.api.params;

import com.bytedance.sdk.nov.api.model.NovStory;

public final class NovWidgetReaderParams {
    private final NovStory story;
    private final NovReaderConfig readerConfig;

    public NovWidgetReaderParams(NovStory story, NovReaderConfig readerConfig) {
        this.story = story;
        this.readerConfig = readerConfig;
    }

    public NovStory getStory() {
        return story;
    }

    public NovReaderConfig getReaderConfig() {
        return readerConfig;
    }
}
