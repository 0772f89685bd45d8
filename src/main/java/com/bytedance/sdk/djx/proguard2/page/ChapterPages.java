/*
 * Immutable pair of a chapter info provider and a list of text segments; neither is copied, so
 * getItems returns the same list that was passed in.
 */
package com.bytedance.sdk.djx.proguard2.page;

import androidx.annotation.NonNull;

import com.bytedance.sdk.djx.proguard2.render.ChapterInfoProvider;

import java.util.List;

public class ChapterPages<T extends TextSegment> {

    @NonNull
    private final ChapterInfoProvider source;
    @NonNull
    private final List<T> items;

    public ChapterPages(@NonNull ChapterInfoProvider source, @NonNull List<T> items) {
        this.source = source;
        this.items = items;
    }

    @NonNull
    public ChapterInfoProvider getSource() {
        return source;
    }

    @NonNull
    public List<T> getItems() {
        return items;
    }
}
