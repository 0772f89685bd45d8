/*
 * Lets a part be handed the reader client and return it.
 */
package com.bytedance.sdk.djx.proguard2.client;

public interface ReaderClientAware {
    void setReaderClient(ReaderClient readerClient);

    ReaderClient getReaderClient();
}
