/*
 * Stores a title and a list of page data, with no getters or setters.
 */
package com.bytedance.sdk.djx.proguard2.page;

import java.util.List;

public class TextPageData {

    private String title;
    private List<PageData> items;

    public TextPageData(String title, List<PageData> items) {
        this.title = title;
        this.items = items;
    }
}
