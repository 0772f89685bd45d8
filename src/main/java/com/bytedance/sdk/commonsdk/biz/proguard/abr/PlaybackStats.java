/*
 * Mutable holder for playback measurements: height, fps, bitrate, stall and drop counts, CDN host
 * and title. The setters store values unchanged, and the fields are public, so callers may also
 * write them directly.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.abr;

public class PlaybackStats {
    public int height;
    public String cdnHost;
    public int fps;
    public int stallCount;
    public int dropCount;
    public int bitrate;
    /**
     * title is the only field that starts non-null, as an empty string. cdnHost stays null until
     * it is set.
     */
    public String title = "";

    public PlaybackStats() {
    }

    public void setBitrate(int i) {
        this.bitrate = i;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setStallCount(int i) {
        this.stallCount = i;
    }

    public void setCdnHost(String str) {
        this.cdnHost = str;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setFps(int i) {
        this.fps = i;
    }

    public void setDropCount(int i) {
        this.dropCount = i;
    }
}
