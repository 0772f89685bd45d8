/*
 * Bundles one page's view layout, its PageData and the ReaderClient it belongs to. All three are
 * fixed at construction and annotated non-null, and only the layout and page data have getters.
 */
package com.bytedance.sdk.djx.proguard2.page;

import androidx.annotation.NonNull;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.dragon.reader.lib.widget.PageViewLayout;

public class PageBundle {

    @NonNull
    private final PageViewLayout layout;
    @NonNull
    private final PageData pageData;
    @NonNull
    private final ReaderClient layoutInfo;

    public PageBundle(@NonNull PageViewLayout layout, @NonNull PageData pageData, @NonNull ReaderClient layoutInfo) {
        this.layout = layout;
        this.pageData = pageData;
        this.layoutInfo = layoutInfo;
    }

    @NonNull
    public PageData getPageData() {
        return pageData;
    }

    @NonNull
    public PageViewLayout getLayout() {
        return layout;
    }
}
