package com.bytedance.sdk.djx.proguard2.core;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.page.ChapterBundle;

/** Asked before the pages around the current one are drawn; may add lines to them. */
public interface RenderHandler {
    void attach(ReaderClient readerClient);

    void onDraw(ChapterBundle bundle);
}
