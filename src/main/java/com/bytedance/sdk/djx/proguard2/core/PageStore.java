/*
 * Declares callbacks only. attach hands over the reader client. The other methods report
 * page-cache events, text, boolean flags, string pairs and pages. Each flag or pair callback
 * receives a name or key together with its value.
 */
package com.bytedance.sdk.djx.proguard2.core;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.client.cache.PageCache;
import com.bytedance.sdk.djx.proguard2.page.PageData;

/** Told about the reader's page cache, shown pages and the key/value and flag state it keeps. */
public interface PageStore {
    void attach(ReaderClient readerClient);

    void onEvent(PageCache cache);

    void onEventEnd(PageCache cache);

    void onTextEvent(String text);

    void onFlagEvent(String name, boolean value);

    void onFlagEnd(String key, boolean value);

    void onFlagChanged(String key, boolean value);

    void onPairEvent(String name, String value);

    void onPairEnd(String key, String value);

    void onPairChanged(String key, String value);

    void onPairRemoved(String key, String value);

    void onPageEvent(PageData pageData);
}
