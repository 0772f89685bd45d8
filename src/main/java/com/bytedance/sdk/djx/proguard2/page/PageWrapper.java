/*
 * Holds one page data reference fixed at construction.
 */
package com.bytedance.sdk.djx.proguard2.page;

public class PageWrapper {

    private final PageData node;

    public PageWrapper(PageData node) {
        this.node = node;
    }

}
