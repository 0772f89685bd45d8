/*
 * Mutable description of one video rendition: width, height, URL, bitrate and label, each stored
 * as given by its setter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.abr;

public class VideoInfo {
    public int width;
    public int height;
    public String url;
    public int bitrate;
    /**
     * label starts as an empty string, while url stays null until setUrl is called.
     */
    public String label = "";

    public VideoInfo() {
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setBitrate(int i) {
        this.bitrate = i;
    }
}
