/*
 * Mutable holder whose public field can swap the referenced PageData.
 */
package com.bytedance.sdk.djx.proguard2.page;

public class PageRef {
    public PageData page;

    public PageRef(PageData page) {
        this.page = page;
    }
}
