// Stand-in for the ByteDance novel SDK's NovStory: one catalog story. Not the real SDK.
package com.bytedance.sdk.nov.api.model;

public final class NovStory {
    private final long id;
    private final String title;
    private final String desc;
    private final String coverImage;
    private final int total;

    public NovStory(long id, String title, String desc, String coverImage, int total) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.coverImage = coverImage;
        this.total = total;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCoverImage() {
        return coverImage;
    }

    /** Number of chapters (pages in the reader). */
    public int getTotal() {
        return total;
    }
}
