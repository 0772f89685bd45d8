/*
 * Pairs a group name with its list of PageData pages, stored as passed.
 */
package com.bytedance.sdk.djx.proguard2.page;

import java.util.List;

public class PageGroup {

    private String name;

    private List<PageData> pages;

    public PageGroup(String name, List<PageData> pageDatas) {
        this.name = name;
        this.pages = pageDatas;
    }

    public String getName() {
        return name;
    }

    public List<PageData> getPages() {
        return pages;
    }
}
