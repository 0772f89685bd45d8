package com.bytedance.sdk.djx.proguard2.core;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.page.ChapterPages;
import com.bytedance.sdk.djx.proguard2.page.PageLocator;

/** Loads one chapter's text (on a worker thread) as a list of title/paragraph segments. */
public interface ReaderPresenter {
    void attach(ReaderClient readerClient);

    ChapterPages<?> loadChapterPages(PageLocator locator);
}
