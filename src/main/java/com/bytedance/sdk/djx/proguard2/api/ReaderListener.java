package com.bytedance.sdk.djx.proguard2.api;

import com.bytedance.sdk.commonsdk.biz.proguard.scroll.PagerTouchState;
import com.bytedance.sdk.djx.proguard2.client.ReaderClient;

/** Told when the reader is ready, about touches on the pager and when the reader starts and stops. */
public interface ReaderListener {
    void onClientReady(ReaderClient readerClient);

    void onTouchStart(PagerTouchState state);

    void onTouchMove(PagerTouchState state);

    void onTouchEnd(PagerTouchState state);

    void onStart();

    void onStop();
}
