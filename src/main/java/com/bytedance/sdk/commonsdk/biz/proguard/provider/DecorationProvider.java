package com.bytedance.sdk.commonsdk.biz.proguard.provider;

import com.bytedance.sdk.commonsdk.biz.proguard.channel.DrawContext;

/**
 * Splits the host's width into lines (channels) that danmaku items run along.
 */
public interface DecorationProvider {

    void setWidth(int width);

    int getLineHeight();

    DrawContext getLine(int index);
}
