/*
 * Hands out drawing lines of a fixed 30dp height. Lines are created on demand and kept, and all of
 * them share the host width that was set last.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.provider;

import com.bytedance.sdk.commonsdk.biz.proguard.channel.DrawContext;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines 30dp high, each as wide as the host.
 */
public class DefaultDecorationProvider implements DecorationProvider {

    private final int lineHeight = DensityUtil.dp2px(30);
    private final List<DrawContext> lines = new ArrayList<>();
    private int width;

    @Override
    public void setWidth(int width) {
        // The stored width seeds lines made later; lines that already exist are updated in place.
        this.width = width;
        for (DrawContext line : lines) {
            line.width = width;
        }
    }

    @Override
    public int getLineHeight() {
        return lineHeight;
    }

    @Override
    public DrawContext getLine(int index) {
        while (lines.size() <= index) {
            lines.add(new DrawContext(width, lineHeight));
        }
        return lines.get(index);
    }
}
