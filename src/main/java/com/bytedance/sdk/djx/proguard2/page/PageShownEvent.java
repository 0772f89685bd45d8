/*
 * Immutable event carrying one PageData, set at construction.
 */
package com.bytedance.sdk.djx.proguard2.page;

public class PageShownEvent {

    private final PageData page;

    public PageShownEvent(PageData pageData) {
        this.page = pageData;
    }

    public PageData getPage() {
        return page;
    }

}
