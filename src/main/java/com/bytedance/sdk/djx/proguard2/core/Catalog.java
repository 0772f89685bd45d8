package com.bytedance.sdk.djx.proguard2.core;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.page.ProgressData;

/** The book's chapter list as ids in reading order, with the reading position. */
public interface Catalog {
    void attach(ReaderClient readerClient);

    int getCount();

    int indexOfKey(String key);

    String getContentKey(int index);

    String getPreviousContent(String key);

    String getNextContent(String key);

    ProgressData getParams();

    void mergeParams(ProgressData params);
}
