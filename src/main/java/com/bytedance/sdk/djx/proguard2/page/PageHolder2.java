package com.bytedance.sdk.djx.proguard2.page;

public class PageHolder2 {

    private final PageData page;

    public PageHolder2(PageData pageData) {
        this.page = pageData;
    }

    public PageData getPage() {
        return page;
    }

}
