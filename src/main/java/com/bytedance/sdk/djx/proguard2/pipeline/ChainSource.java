/*
 * Carries the reader client and the chapter id/name provider down the interceptor chain.
 * Pagination stamps pages with the id and name from the source that reaches it.
 */
package com.bytedance.sdk.djx.proguard2.pipeline;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;

/** The chapter being paginated. */
public class ChainSource {
    public interface ChapterInfo {
        String chapterId();

        String chapterName();
    }

    private final ReaderClient readerClient;
    private final ChapterInfo chapterInfoProvider;

    public ChainSource(ReaderClient readerClient, ChapterInfo chapterInfoProvider) {
        this.readerClient = readerClient;
        this.chapterInfoProvider = chapterInfoProvider;
    }

    public ReaderClient getReaderClient() {
        return readerClient;
    }

    public ChapterInfo getChapterInfoProvider() {
        return chapterInfoProvider;
    }
}
