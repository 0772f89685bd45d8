/*
 * Immutable holder pairing a reader client with an array of page data and a page cache; getters
 * expose only the client and the array.
 */
package com.bytedance.sdk.djx.proguard2.page;

import androidx.annotation.NonNull;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.client.cache.PageCache;

public class ChapterBundle {

    @NonNull
    private final ReaderClient config;

    @NonNull
    private final PageData[] nodes;
    @NonNull
    private final PageCache cache;


    public ChapterBundle(@NonNull ReaderClient config, @NonNull PageData[] nodes, PageCache cache) {
        this.config = config;
        this.nodes = nodes;
        this.cache = cache;
    }

    @NonNull
    public ReaderClient getConfig() {
        return config;
    }

    @NonNull
    public PageData[] getNodes() {
        // Returns the stored array itself, so writes by a caller change what every holder of this
        // bundle sees.
        return nodes;
    }

}
