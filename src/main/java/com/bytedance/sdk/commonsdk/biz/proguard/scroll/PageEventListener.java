/*
 * Single callback that gets a PageWrapper each time a PageViewBase notifies its listeners.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scroll;

import com.bytedance.sdk.djx.proguard2.page.PageWrapper;

public interface PageEventListener {
    void onEvent(PageWrapper pageWrapper);
}
