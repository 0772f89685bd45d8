/*
 * Mutable wrapper around a single public string key.
 */
package com.bytedance.sdk.djx.proguard2.page;

public class ContentRef {

    public String key;

    public ContentRef(String key) {
        this.key = key;
    }
}
