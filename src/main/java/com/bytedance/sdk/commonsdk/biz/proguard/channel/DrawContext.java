package com.bytedance.sdk.commonsdk.biz.proguard.channel;

/**
 * The line (channel) a danmaku item is drawn on: its width and the height of one line, in pixels.
 */
public class DrawContext {
    public int width;
    public int lineHeight;

    public DrawContext(int width, int lineHeight) {
        this.width = width;
        this.lineHeight = lineHeight;
    }
}
