/*
 * Implements every PageStore callback as a no-op, so a subclass overrides only the page, text,
 * flag and key-value events it needs. attach stores the client in pageContext before calling
 * onAttached, so the hook can already use it.
 */
package com.bytedance.sdk.djx.proguard2.layout;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.client.cache.PageCache;
import com.bytedance.sdk.djx.proguard2.core.PageStore;
import com.bytedance.sdk.djx.proguard2.page.PageData;

public class EmptyCallback implements PageStore {
    public ReaderClient pageContext;
    @Override
    public void attach(ReaderClient pageContext) {
        this.pageContext = pageContext;
        onAttached();
    }

    /**
     * Empty by default. Runs on every attach call, after pageContext has been assigned.
     */
    public void onAttached() {

    }

    @Override
    public void onEvent(PageCache cache) {

    }

    @Override
    public void onTextEvent(String text) {

    }

    @Override
    public void onFlagEvent(String name, boolean boolValue) {

    }
    @Override
    public void onEventEnd(PageCache cache) {

    }
    @Override
    public void onPairEvent(String name, String strValue) {

    }

    @Override
    public void onPageEvent(PageData pageData) {

    }

    @Override
    public void onPairEnd(String key, String value) {

    }
    @Override
    public void onPairChanged(String key, String value) {

    }

    @Override
    public void onFlagEnd(String key, boolean boolValue) {

    }

    @Override
    public void onFlagChanged(String key, boolean boolValue) {

    }

    @Override
    public void onPairRemoved(String key, String value) {

    }
}
