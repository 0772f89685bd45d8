package com.bytedance.sdk.djx.proguard2.book;

import com.bytedance.sdk.djx.proguard2.page.ProgressData;

/** The reading position shown in the catalog, and a way to ask for a chapter's missing name. */
public interface CatalogIndexProvider {
    ProgressData getProgress();

    void requestIndex(int position);
}
