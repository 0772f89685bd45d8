package com.bytedance.sdk.djx.proguard2.core;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.page.ChapterGroup;
import com.bytedance.sdk.djx.proguard2.page.ElementList;
import com.bytedance.sdk.djx.proguard2.page.TextSegment;

/** Breaks a chapter's segments into lines that fit the content width. */
public interface LayoutEngine<T extends TextSegment> {
    void attach(ReaderClient readerClient);

    ElementList layoutText(ChapterGroup<T> chapterGroup);
}
