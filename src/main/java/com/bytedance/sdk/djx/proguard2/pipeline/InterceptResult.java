/*
 * Wraps the page list one interceptor step returns to the step before it, and finally to the page
 * cache.
 */
package com.bytedance.sdk.djx.proguard2.pipeline;

import com.bytedance.sdk.djx.proguard2.page.PageData;

import java.util.List;

public class InterceptResult {
    private final List<PageData> pageList;

    public InterceptResult(List<PageData> pageList) {
        this.pageList = pageList;
    }

    public List<PageData> getPageList() {
        return pageList;
    }
}
