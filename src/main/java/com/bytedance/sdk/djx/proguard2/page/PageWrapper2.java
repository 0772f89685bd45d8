/*
 * Mutable wrapper whose public page field can be reassigned freely.
 */
package com.bytedance.sdk.djx.proguard2.page;

public class PageWrapper2 {
    public PageData page;

    public PageWrapper2(PageData pageData) {
        this.page = pageData;
    }
}
