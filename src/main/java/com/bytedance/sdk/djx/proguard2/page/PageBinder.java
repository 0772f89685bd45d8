/*
 * Holds a page cache passed at construction and exposes no methods.
 */
package com.bytedance.sdk.djx.proguard2.page;

import com.bytedance.sdk.djx.proguard2.client.cache.PageCache;

public class PageBinder {

    private PageCache cache;

    public PageBinder(PageCache cache) {
        this.cache = cache;
    }


}
