/*
 * Immutable grouping of text segments of type T under a string key, together with a reader client;
 * the list is stored and returned as given, not copied.
 */
package com.bytedance.sdk.djx.proguard2.page;

import androidx.annotation.NonNull;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;

import java.util.List;

public class ChapterGroup<T extends TextSegment> {

    @NonNull
    private final ReaderClient config;
    @NonNull
    private final List<T> items;
    private final String key;

    public ChapterGroup(@NonNull ReaderClient config, @NonNull String key, @NonNull List<T> items) {
        this.config = config;
        this.key = key;
        this.items = items;
    }

    @NonNull
    public List<T> getItems() {
        // Returns the stored list itself, so changes made through it are seen by every holder of
        // this group.
        return items;
    }

    @NonNull
    public ReaderClient getConfig() {
        return config;
    }

    @NonNull
    public String getKey() {
        return key;
    }
}
